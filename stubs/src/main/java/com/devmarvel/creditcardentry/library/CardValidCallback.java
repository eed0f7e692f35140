// Stand-in for CreditCardEntry (com.devmarvel.creditcardentry.library.CardValidCallback), which no registry here
// serves: told when the card form's number, expiry and security code together become valid.
package com.devmarvel.creditcardentry.library;

public interface CardValidCallback {
    void cardValid(CreditCard card);
}
