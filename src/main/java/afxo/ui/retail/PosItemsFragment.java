/*
 * Hosts the category tabs and the pager of item grids. refreshUI loads the categories on a
 * background thread: it asks the API for the item types of the current department and falls back
 * to the TYPE_IDs of the cached items. On the UI thread it then sets a new pager adapter with one
 * page per category and links the tab titles through TabLayoutMediator. The category map keeps
 * insertion order, which becomes the tab order.
 */
package afxo.ui.retail;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import gr.afxotec.afxotecretail.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class PosItemsFragment extends Fragment {

    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    /**
     * Maps category id to tab title, and it is also the lock object for refreshUI.
     */
    private Map<String, String> categories = new LinkedHashMap<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_pos_items_panel, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager);

        refreshUI();
    }

    public void refreshUI() {
        // Without a context there is nothing to show the pages in, so no load starts.
        if (getContext() == null) return;
        
        new Thread(() -> {
            // Start-up refreshes twice at once; each page set is built from its own copy.
            Map<String, String> categories;
            // loadCategories clears and refills this shared map. Holding the lock through the copy
            // stops a second refresh from mixing entries into it.
            synchronized (this.categories) {
                loadCategories();
                categories = new LinkedHashMap<>(this.categories);
            }
            
            // No activity means nothing is posted, and the loaded categories are dropped.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    // An empty result leaves the current pager and tabs as they were.
                    if (categories.isEmpty()) {
                        Log.w("PosItemsFragment", "No categories found");
                        return;
                    }

                    PosItemsPagerAdapter adapter = new PosItemsPagerAdapter(this, new ArrayList<>(categories.keySet()));
                    viewPager.setAdapter(adapter);

                    // Rebuilds the title list for each tab. Tab i takes the i-th value, which
                    // lines up with the i-th key that the pager adapter got.
                    new TabLayoutMediator(tabLayout, viewPager,
                            (tab, position) -> tab.setText(new ArrayList<>(categories.values()).get(position))
                    ).attach();
                });
            }
        }).start();
    }

    private void loadCategories() {
        categories.clear();
        try {
            String deptId = RetailGlobals.propDepartment;
            // An unset or empty department falls back to "1".
            if (deptId == null || deptId.isEmpty()) deptId = "1";

            // execute is a blocking call, so this must run off the UI thread, as refreshUI
            // arranges.
            Response<ResponseBody> response = RetrofitClient.getApiService().getItemTypes(deptId).execute();
            if (response.isSuccessful() && response.body() != null) {
                JSONArray array = new JSONArray(response.body().string());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    // Reads "typeId", then "TYPE_ID", and uses an empty string if neither exists.
                    // So {"TYPE_ID":"5"} with no description gives id "5" and title "Category 5".
                    String id = obj.optString("typeId", obj.optString("TYPE_ID", ""));
                    String name = obj.optString("description", "Category " + id);
                    // Entries without an id are skipped. A repeated id replaces the title but
                    // keeps its first tab position.
                    if (!id.isEmpty()) {
                        categories.put(id, name);
                        Log.d("PosItemsFragment", "Loaded category: " + id + " - " + name);
                    }
                }
            }
        } catch (Exception e) {
            // A failed request or bad JSON is only logged and falls through to the fallback below.
            Log.e("PosItemsFragment", "Error loading categories", e);
        }

        // Uses each distinct TYPE_ID once, in order of first appearance, with titles such as
        // "ItemGroup 3". If the cached list is also empty, no tabs are built.
        if (categories.isEmpty()) {
            // Fallback to cached items when no categories were loaded
            for (PosItem item : (ArrayList<PosItem>) RetailGlobals.posItemsList.getAllElements()) {
                String tid = String.valueOf(item.getTYPE_ID());
                String name = "ItemGroup " + tid;
                if (!categories.containsKey(tid)) {
                    categories.put(tid, name);
                }
            }
        }
    }

    /**
     * Returns the shared global list, not one owned by this fragment.
     */
    public PosItemsList getList() {
        return RetailGlobals.posItemsList;
    }
}
