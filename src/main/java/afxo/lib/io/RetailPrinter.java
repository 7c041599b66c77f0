package afxo.lib.io;

/**
 * A receipt printer of the shop, as held in RetailGlobals.prnCamel.
 */
public class RetailPrinter {
}
