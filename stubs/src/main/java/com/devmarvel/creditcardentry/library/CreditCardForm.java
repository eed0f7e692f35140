// Stand-in for CreditCardEntry (com.devmarvel.creditcardentry.library.CreditCardForm), which no registry here
// serves: a one-line card form built in code (number, expiry MM/YY, security code). It checks the number
// (length and Luhn sum), that the expiry month has not passed, and the security code length (4 for American
// Express, else 3); typing a valid field moves on to the next, and the callback hears when the whole card turns valid.
package com.devmarvel.creditcardentry.library;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.time.YearMonth;

public class CreditCardForm extends LinearLayout {
    private final EditText cardNumberView;
    private final EditText expDateView;
    private final EditText securityCodeView;
    private CardValidCallback cardValidCallback;
    private boolean settingText;
    private boolean wasValid;

    public CreditCardForm(Context context, AttributeSet attrs) {
        // The attributes go only to LinearLayout. The library's form reads its own attributes from
        // them, such as hints and which fields to include, but this stub ignores them.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        cardNumberView = addField(context, "1234 5678 9012 3456", InputType.TYPE_CLASS_NUMBER, 2f);
        expDateView = addField(context, "MM/YY",
                InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE, 1f);
        securityCodeView = addField(context, "CVC",
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, 1f);
    }

    private EditText addField(Context context, String hint, int inputType, float weight) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setInputType(inputType);
        field.setSingleLine(true);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                fieldChanged(field, !settingText);
            }
        });
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    private void fieldChanged(EditText field, boolean moveOn) {
        if (moveOn) {
            if (field == cardNumberView && isNumberValid()) {
                focusExp();
            } else if (field == expDateView && isExpDateValid()) {
                focusSecurityCode();
            }
        }
        boolean valid = isCreditCardValid();
        if (valid && !wasValid && cardValidCallback != null) {
            cardValidCallback.cardValid(getCreditCard());
        }
        wasValid = valid;
    }

    public void setTypeface(Typeface typeface, float textSizeSp) {
        for (EditText field : new EditText[]{cardNumberView, expDateView, securityCodeView}) {
            field.setTypeface(typeface);
            field.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        }
    }

    public void setOnCardValidCallback(CardValidCallback callback) {
        cardValidCallback = callback;
    }

    public boolean isCreditCardValid() {
        return isNumberValid() && isExpDateValid() && isSecurityCodeValid();
    }

    public CreditCard getCreditCard() {
        String expDate = expDateView.getText().toString().trim();
        String expDigits = expDate.replaceAll("\\D", "");
        if (expDigits.length() == 4) {
            expDate = expDigits.substring(0, 2) + "/" + expDigits.substring(2);
        }
        return new CreditCard(cardNumber(), expDate, securityCodeView.getText().toString().trim());
    }

    public void focusCreditCard() {
        cardNumberView.requestFocus();
    }

    public void focusExp() {
        expDateView.requestFocus();
    }

    public void focusSecurityCode() {
        securityCodeView.requestFocus();
    }

    public void setCardNumber(String cardNumber, boolean nextField) {
        setText(cardNumberView, cardNumber);
        if (nextField && isNumberValid()) {
            focusExp();
        }
    }

    public void setExpDate(String expDate, boolean nextField) {
        setText(expDateView, expDate);
        if (nextField && isExpDateValid()) {
            focusSecurityCode();
        }
    }

    public void clearForm() {
        setText(cardNumberView, "");
        setText(expDateView, "");
        setText(securityCodeView, "");
        focusCreditCard();
    }

    private void setText(EditText field, String text) {
        settingText = true;
        try {
            field.setText(text);
        } finally {
            settingText = false;
        }
    }

    private String cardNumber() {
        return cardNumberView.getText().toString().replaceAll("\\D", "");
    }

    private boolean isAmericanExpress() {
        String number = cardNumber();
        return number.startsWith("34") || number.startsWith("37");
    }

    private boolean isNumberValid() {
        String number = cardNumber();
        if (number.length() < 12 || number.length() > 19) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0 && (!isAmericanExpress() || number.length() == 15);
    }

    private boolean isExpDateValid() {
        CreditCard card = getCreditCard();
        Integer month = card.getExpMonth();
        Integer year = card.getExpYear();
        return month != null && year != null && month >= 1 && month <= 12
                && !YearMonth.of(year, month).isBefore(YearMonth.now());
    }

    private boolean isSecurityCodeValid() {
        String code = securityCodeView.getText().toString().trim();
        return code.matches("\\d+") && code.length() == (isAmericanExpress() ? 4 : 3);
    }
}
