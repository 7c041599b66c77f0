/*
 * RecyclerView adapter that shows each PosItem as a button with an icon and a name. For each item,
 * bind looks for an image in the icons directory, first under DISP_ICON and then under the
 * description, and loads it through Glide at 100x100. If nothing is found, it shows a stock
 * gallery icon. A tap puts the item's CITEM into the user input panel, sets the quantity to "1"
 * when none was entered, and adds the item to the table.
 */
package afxo.ui.retail;

import afxo.ui.retail.model.PosItemButtonModel;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import gr.afxotec.afxotecretail.databinding.ItemPosButtonBinding;

import java.io.File;
import java.util.List;

public class PosItemGridAdapter extends RecyclerView.Adapter<PosItemGridAdapter.ViewHolder> {

    /**
     * Used by reference. Changes made to this list later are not reported to the RecyclerView by
     * this adapter.
     */
    private final List<PosItem> items;
    private static final String TAG = "PosItemGridAdapter";

    public PosItemGridAdapter(List<PosItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemPosButtonBinding binding = ItemPosButtonBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PosItem item = items.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemPosButtonBinding binding;

        ViewHolder(@NonNull ItemPosButtonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(PosItem item) {
            File iconsDir = RetailGlobals.getIconsDirectory();
            String disp_icon = item.getDISP_ICON();
            String descr = item.getDESCR();

            // A blank description is replaced, so CITEM 42 shows as "Item 42". That text is also
            // used for the second icon lookup.
            if (descr == null || descr.trim().isEmpty()) {
                descr = "Item " + item.getCITEM();
            }

            File imgFile = null;
            int maxIconTry = 100; // Load at 100x100

            // 1. Try to find file using disp_icon
            if (iconsDir != null) {
                // First try, by the icon name stored on the item.
                imgFile = findImageFile(iconsDir, disp_icon);
            }

            // 2. If not found, try to find file using descr
            if (imgFile == null && iconsDir != null) {
                // Second try, by the description, which may be the generated "Item 42" text.
                imgFile = findImageFile(iconsDir, descr);
            }

            // An empty string marks "no image" both for the branch below and for the binding
            // model.
            String fullImagePath = (imgFile != null) ? imgFile.getAbsolutePath() : "";

            if (!fullImagePath.isEmpty()) {
                Log.d(TAG, "Loading image for " + descr + ": " + fullImagePath);
                // The image is decoded at 100x100, center-cropped, and the resized result is
                // cached on disk. The gallery icon shows while it loads, and the report-image icon
                // shows if decoding fails.
                Glide.with(itemView.getContext())
                        .load(imgFile)
                        .override(maxIconTry, maxIconTry)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(android.R.drawable.ic_menu_gallery)
                        .error(android.R.drawable.ic_menu_report_image)
                        .into(binding.imgItem);
            } else {
                Log.w(TAG, "No valid image file found for Icon: '" + disp_icon + "' or Name: '" + descr + "' in " + (iconsDir != null ? iconsDir.getAbsolutePath() : "NULL DIR"));
                // Uses the same gallery icon that Glide shows as its placeholder, so items with
                // and without images look alike until loading finishes.
                binding.imgItem.setImageResource(android.R.drawable.ic_menu_gallery);
            }

            PosItemButtonModel model = new PosItemButtonModel(item.getCITEM(), descr, fullImagePath);
            binding.setModel(model);
            binding.txtItemName.setText(descr);
            binding.executePendingBindings();

            // Set on every bind and captures this item, so a recycled view always acts on the item
            // it currently shows.
            itemView.setOnClickListener(v -> {
                if (RetailGlobals.getUserInputPanel() != null) {
                    RetailGlobals.getUserInputPanel().setUserPosItemID(String.valueOf(item.getCITEM()));

                    // Ensure units are set before adding to table
                    String units = RetailGlobals.getUserInputPanel().getUserPosItemUnits();
                    // Only a blank quantity is defaulted, so a quantity typed before tapping is
                    // kept.
                    if (units == null || units.trim().isEmpty()) {
                        RetailGlobals.getUserInputPanel().setUserPosItemUnits("1");
                    }

                    // Called last, after the item id and units are in place.
                    RetailGlobals.getUserInputPanel().addItemToTable();
                }
            });
        }

        /**
         * Tries four matches in order and returns the first hit. For baseName "Green Tea" with a
         * file named "greentea.PNG", the exact, case-insensitive and no-space checks fail, and the
         * extension step matches "GreenTea" + ".png" ignoring case.
         */
        private File findImageFile(File dir, String baseName) {
            if (baseName == null || baseName.trim().isEmpty()) return null;
            baseName = baseName.trim();

            // 1. Try exact name search (case sensitive)
            File file = new File(dir, baseName);
            // Checks the exact name first, without listing the directory.
            if (file.exists()) {
                return file;
            }

            // List files once and check names
            File[] files = dir.listFiles();
            // listFiles returns null when the path is not a readable directory, and then no image
            // is found.
            if (files == null) {
                return null;
            }

            // 2. Try searching ignoring case
            for (File f : files) {
                if (f.getName().equalsIgnoreCase(baseName)) {
                    return f;
                }
            }

            // 3. Try searching without spaces
            String noSpaces = baseName.replace(" ", "");
            for (File f : files) {
                if (f.getName().equalsIgnoreCase(noSpaces)) {
                    return f;
                }
            }

            // 4. Try searching with common extensions
            String[] ICON_EXTS = new String[]{".gif", ".jpg", ".png", ".jpeg", ".bmp", ".webp"};
            // The outer loop runs over extensions, so when both "Tea.gif" and "Tea.png" exist, the
            // .gif wins whatever order the directory listing has.
            for (String ext : ICON_EXTS) {
                String nameWithExt = baseName + ext;
                String noSpaceNameWithExt = noSpaces + ext;

                for (File f : files) {
                    String fName = f.getName();
                    if (fName.equalsIgnoreCase(nameWithExt) || fName.equalsIgnoreCase(noSpaceNameWithExt)) {
                        return f;
                    }
                }
            }

            return null;
        }
    }
}
