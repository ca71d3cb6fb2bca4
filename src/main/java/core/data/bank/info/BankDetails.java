/*
 * Two static fields pass a bank's numbers between screens, and each new pick overwrites both of
 * them.
 */
package core.data.bank.info;

/**
 * The numbers of the bank picked in the bank list, read by the bank's numbers screen.
 */
public class BankDetails {
    public static String balanceNumber;
    public static String customerCareNumber;
}
