/*
 * Wraps one page of a paged transaction list: Gson maps count, next, previous and results, and
 * each results element becomes a TransactionListResponceResult.
 */
package afxo.ui.retail.mellon.beens;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransactionListResponce {
    @SerializedName("count")
    private long mCount;
    /**
     * Object, so Gson accepts JSON null or a string; a missing or null key leaves null, and
     * results likewise stays null, not an empty list, when absent.
     */
    @SerializedName("next")
    private Object mNext;
    @SerializedName("previous")
    private Object mPrevious;
    @SerializedName("results")
    private List<TransactionListResponceResult> mResults;

    public long getCount() {
        return mCount;
    }

    public void setCount(long count) {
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

    public List<TransactionListResponceResult> getResults() {
        return mResults;
    }

    public void setResults(List<TransactionListResponceResult> results) {
        mResults = results;
    }

}
