package afxo.ui.retail.mellon.beens;

/**
 * Outcome of one MellonGet/MellonPost call: the body of a 2xx reply in responce, any other reply's body in message.
 */
public class PostResponce {

	/**
	 * Null when the reply was not 2xx; the body is then in message.
	 */
	private String responce;

	private String message;

	public void setResponce(String responce){
		this.responce = responce;
	}

	public String getResponce(){
		return responce;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}
}
