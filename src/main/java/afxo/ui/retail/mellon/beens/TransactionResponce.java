/*
 * Same paged layout as TransactionListResponce, but results become TransactionResponceResult
 * elements and count is held as a double.
 */
package afxo.ui.retail.mellon.beens;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransactionResponce {
    /**
     * double, so a count of 42 reads back as 42.0 and must be cast to compare or index as an
     * integer; a missing key leaves 0.0.
     */
    @SerializedName("count")
    private double mCount;
    @SerializedName("next")
    private Object mNext;
    @SerializedName("previous")
    private Object mPrevious;
    @SerializedName("results")
    private List<TransactionResponceResult> mResults;

    public double getCount() {
        return mCount;
    }

    public void setCount(double count) {
        mCount = count;
    }

    public Object getNext() {
        return mNext;
    }

    public void setNext(Object next) {
        mNext = next;
    }

    public Object getPrevious() {
        return mPrevious;
    }

    public void setPrevious(Object previous) {
        mPrevious = previous;
    }

    public List<TransactionResponceResult> getResults() {
        return mResults;
    }

    public void setResults(List<TransactionResponceResult> results) {
        mResults = results;
    }

}
