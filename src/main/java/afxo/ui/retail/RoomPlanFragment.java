/*
 * An empty Fragment subclass that adds no views or behaviour of its own.
 */
package afxo.ui.retail;

import androidx.fragment.app.Fragment;

public class RoomPlanFragment extends Fragment {
}
