/*
 * One page of the items pager, showing a five-column grid of the items whose TYPE_ID matches this
 * page's category id. The id travels in the fragment arguments. The items come from the parent
 * PosItemsFragment's list and are filtered once, when the view is created.
 */
package afxo.ui.retail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class PosItemGridFragment extends Fragment {

    private static final String ARG_CATEGORY_ID = "category_id";
    private String categoryId;

    /**
     * Storing the id in the arguments Bundle lets a recreated fragment read it again in onCreate.
     */
    public static PosItemGridFragment newInstance(String categoryId) {
        PosItemGridFragment fragment = new PosItemGridFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getString(ARG_CATEGORY_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The RecyclerView itself is the root view, which is why onViewCreated can cast the view
        // directly.
        return new RecyclerView(requireContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = (RecyclerView) view;
        // 5 columns
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        
        // Filter items based on categoryId
        PosItemsFragment parentFragment = (PosItemsFragment) getParentFragment();
        if (parentFragment != null) {
            List<PosItem> filteredItems = ((ArrayList<PosItem>) parentFragment.getList().getAllElements()).stream()
                    .filter(item -> String.valueOf(item.getTYPE_ID()).equals(categoryId))
                    .collect(Collectors.toList());
            
            // The filtered list is a separate snapshot, so a later reload of the shared item list
            // shows only when the page is rebuilt.
            recyclerView.setAdapter(new PosItemGridAdapter(filteredItems));
        }
    }
}
