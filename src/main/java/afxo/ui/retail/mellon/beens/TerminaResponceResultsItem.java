/*
 * Holds one terminal record as Gson reads it from JSON, with each field bound to the capitalized
 * key in its @SerializedName annotation. Renaming a Java field leaves the wire format unchanged,
 * but editing an annotation string changes it. Gson fills the fields directly by reflection
 * without calling the setters, so the accessors only serve code that reads or adjusts a record
 * after parsing.
 */
package afxo.ui.retail.mellon.beens;

import com.google.gson.annotations.SerializedName;

public class TerminaResponceResultsItem {

	/**
	 * A missing or null "Locked" key leaves this false, so an absent flag reads the same as an
	 * explicit false; IsEnabled and IsTaCAccepted behave the same way.
	 */
	@SerializedName("Locked")
	private boolean locked;

	@SerializedName("TerminalType")
	private int terminalType;

	@SerializedName("Merchant")
	private String merchant;

	@SerializedName("FriendlyName")
	private String friendlyName;

	@SerializedName("IsEnabled")
	private boolean isEnabled;

	@SerializedName("Acquirer")
	private String acquirer;

	/**
	 * Like TaCAcceptanceDatetime, this is typed as Object, so Gson stores whatever JSON arrives: a
	 * number as a Double (3 becomes 3.0), text as a String, and null or a missing key as null.
	 * Callers must check the runtime type before using it.
	 */
	@SerializedName("CurrentBatchNumber")
	private Object currentBatchNumber;

	@SerializedName("TerminalID")
	private String terminalID;

	@SerializedName("IsTaCAccepted")
	private boolean isTaCAccepted;

	@SerializedName("Id")
	private String id;

	@SerializedName("TaCAcceptanceDatetime")
	private Object taCAcceptanceDatetime;

	public void setLocked(boolean locked){
		this.locked = locked;
	}

	public boolean isLocked(){
		return locked;
	}

	public void setTerminalType(int terminalType){
		this.terminalType = terminalType;
	}

	public int getTerminalType(){
		return terminalType;
	}

	public void setMerchant(String merchant){
		this.merchant = merchant;
	}

	public String getMerchant(){
		return merchant;
	}

	public void setFriendlyName(String friendlyName){
		this.friendlyName = friendlyName;
	}

	public String getFriendlyName(){
		return friendlyName;
	}

	public void setIsEnabled(boolean isEnabled){
		this.isEnabled = isEnabled;
	}

	public boolean isIsEnabled(){
		return isEnabled;
	}

	public void setAcquirer(String acquirer){
		this.acquirer = acquirer;
	}

	public String getAcquirer(){
		return acquirer;
	}

	public void setCurrentBatchNumber(Object currentBatchNumber){
		this.currentBatchNumber = currentBatchNumber;
	}

	public Object getCurrentBatchNumber(){
		return currentBatchNumber;
	}

	public void setTerminalID(String terminalID){
		this.terminalID = terminalID;
	}

	public String getTerminalID(){
		return terminalID;
	}

	public void setIsTaCAccepted(boolean isTaCAccepted){
		this.isTaCAccepted = isTaCAccepted;
	}

	public boolean isIsTaCAccepted(){
		return isTaCAccepted;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setTaCAcceptanceDatetime(Object taCAcceptanceDatetime){
		this.taCAcceptanceDatetime = taCAcceptanceDatetime;
	}

	public Object getTaCAcceptanceDatetime(){
		return taCAcceptanceDatetime;
	}
}
