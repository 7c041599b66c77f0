package afxo.ui.retail.mellon.beens;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the terminal list GET; results[0] is the terminal this POS pairs with.
 */
public class TerminaResponce {

	/**
	 * Null when the reply has no results. Check for null and empty before reading results[0].
	 */
	@SerializedName("results")
	private List<TerminaResponceResultsItem> results;

	public List<TerminaResponceResultsItem> getResults(){
		return results;
	}
}
