/*
 * Pager adapter with one page per category id. The page at position i is a grid fragment for
 * categoryIds.get(i). The list is held by reference, so its order sets the page order.
 */
package afxo.ui.retail;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class PosItemsPagerAdapter extends FragmentStateAdapter {

    private final List<String> categoryIds;

    public PosItemsPagerAdapter(@NonNull Fragment fragment, @NonNull List<String> categoryIds) {
        super(fragment);
        this.categoryIds = categoryIds;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return PosItemGridFragment.newInstance(categoryIds.get(position));
    }

    @Override
    public int getItemCount() {
        return categoryIds.size();
    }
}
