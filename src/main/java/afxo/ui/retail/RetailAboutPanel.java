package afxo.ui.retail;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import gr.afxotec.afxotecretail.R;

public class RetailAboutPanel extends DialogFragment {

    public static final String TAG = "RetailAboutPanel";

    /**
     * Takes no arguments, so every instance shows the same global strings.
     */
    public static RetailAboutPanel newInstance() {
        return new RetailAboutPanel();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.layout_retail_about, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These ids must exist in layout_retail_about. Otherwise findViewById returns null and the
        // setText calls below throw.
        TextView title = view.findViewById(R.id.textTitle);
        TextView version = view.findViewById(R.id.textVersion);
        TextView patchVersion = view.findViewById(R.id.textPatchVersion);
        TextView developedBy = view.findViewById(R.id.textAuthor);
        TextView copyright = view.findViewById(R.id.textCopyright);

        title.setText(RetailGlobals.APPL_TITLE);
        version.setText(RetailGlobals.APPL_VERSION);
        patchVersion.setText(RetailGlobals.APPL_PATCH);
        developedBy.setText(RetailGlobals.APPL_SOFTWARE_HOUSE);
        copyright.setText(RetailGlobals.APPL_COPYRIGHT);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Size the dialog to wrap its content
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = WindowManager.LayoutParams.WRAP_CONTENT;
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }
}
