/*
 * Inflates item_pos_button and holds its image and name views, so an adapter can bind a
 * PosItemButtonModel to them.
 */
package gr.afxotec.afxotecretail.databinding;

import afxo.ui.retail.model.PosItemButtonModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import gr.afxotec.afxotecretail.R;

/**
 * The binding of the item_pos_button layout, written by hand: its image and name views, and the
 * model whose button text the name shows.
 */
public class ItemPosButtonBinding {

    private final View root;
    public final ImageView imgItem;
    public final TextView txtItemName;
    private PosItemButtonModel model;

    private ItemPosButtonBinding(View root) {
        this.root = root;
        this.imgItem = root.findViewById(R.id.imgItem);
        this.txtItemName = root.findViewById(R.id.txtItemName);
    }

    public static ItemPosButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemPosButtonBinding(inflater.inflate(R.layout.item_pos_button, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }

    /**
     * Only stores the model; the name view changes when executePendingBindings runs.
     */
    public void setModel(PosItemButtonModel model) {
        this.model = model;
    }

    /**
     * Sets just the name text and never touches the image view; with no model, nothing changes.
     */
    public void executePendingBindings() {
        if (model != null) txtItemName.setText(model.getButtonText());
    }
}
