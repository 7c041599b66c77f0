/*
 * Empty class with no fields or methods; the card payment fragment only reads an instance of it
 * from RetailGlobals.
 */
package afxo.ui.retail;

public class CustomerDisplay {
}
