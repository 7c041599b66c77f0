package afxo.ui.retail.issueService;

import androidx.fragment.app.Fragment;

/**
 * The left-pane screen that issues a service receipt.
 */
public class IssueServiceFragment extends Fragment {
}
