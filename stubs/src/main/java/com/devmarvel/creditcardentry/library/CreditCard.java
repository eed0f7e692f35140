// Stand-in for CreditCardEntry (com.devmarvel.creditcardentry.library.CreditCard), which no registry here serves:
// the card entered in a CreditCardForm. The expiry is "MM/YY"; getExpYear gives the four-digit year.
package com.devmarvel.creditcardentry.library;

public class CreditCard {
    private final String cardNumber;
    private final String expDate;
    private final String securityCode;

    CreditCard(String cardNumber, String expDate, String securityCode) {
        this.cardNumber = cardNumber;
        this.expDate = expDate;
        this.securityCode = securityCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getExpDate() {
        return expDate;
    }

    public Integer getExpMonth() {
        String digits = expDate.replaceAll("\\D", "");
        return digits.length() == 4 ? Integer.valueOf(digits.substring(0, 2)) : null;
    }

    public Integer getExpYear() {
        String digits = expDate.replaceAll("\\D", "");
        return digits.length() == 4 ? 2000 + Integer.parseInt(digits.substring(2)) : null;
    }

    public String getSecurityCode() {
        return securityCode;
    }
}
