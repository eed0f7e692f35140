/*
 * Shows an email-domain completion in a companion TextView while the user types an address into
 * this field, using a fixed list of lowercase domains. The companion's id is read from a styled
 * attribute at construction. On attach the companion is looked up from the root view and a
 * TextWatcher is installed, which recomputes the suggestion on every edit and writes it to the
 * companion through setAutocomplete. When the field loses focus, a suggestion longer than the
 * typed text is copied into the field. No suggestion is shown while the field is scrolled
 * horizontally.
 */
package com.ralnoria.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnoria.R;
import com.ralnoria.common.Utils;

import io.heap.autocapture.capture.HeapInstrumentation;

public class BWEditText extends EditText {

    /**
     * This constructor skips setup, so the id stays -1 and autocomplete never activates.
     */
    public BWEditText(Context context) {
        super(context, null);
    }

    public BWEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    public BWEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context, attrs);
    }

    /**
     * -1 means no companion; it stays -1 when the attribute is absent or the Context-only
     * constructor was used.
     */
    private int mAutocompleteEditId = -1;
    /**
     * Null until attach; if the lookup finds nothing it stays null and setAutocomplete does
     * nothing.
     */
    private TextView mAutocompleteEdit;

    @Override
    protected void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
        // if we're scrolled, we can't autocomplete
        if (mAutocompleteEdit != null && horiz != 0) {
            setAutocomplete(null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Without a configured id no watcher is installed, so the field behaves like a plain
        // EditText.
        if (mAutocompleteEditId == -1) return;
        // Searching from the root view lets the companion sit anywhere in the same window
        // hierarchy, not only inside this view.
        mAutocompleteEdit = (TextView) getRootView().findViewById(mAutocompleteEditId);
        HeapInstrumentation.instrument_android_widget_TextView_addTextChangedListener(this, new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Only the first @ is used; text before it is kept unchanged.
                int atIndex = text.indexOf("@");
                if (atIndex != -1) {
                    // have to have found @
                    if (text.indexOf(".", atIndex + 1) >= 0) {
                        // if someone has typed a period after the @, they are done with the domain and user is probably typing path
                        setAutocomplete(null);
                        return;
                    }
                    if (text.indexOf("@", atIndex + 1) >= 0) {
                        // seems odd that they have typed two @s on the same line
                        setAutocomplete(null);
                        return;
                    }

                    // For example "bob@ya" gives "ya".
                    String userDomain = text.substring(atIndex + 1);
                    String completeDomain;
                    // A bare trailing @ suggests the first entry in the list, "gmail.com".
                    if (Utils.isEmpty(userDomain)) {
                        completeDomain = mEmailDomains[0];
                    } else {
                        completeDomain = userDomain.toLowerCase();
                        // The first entry in list order that starts with the typed domain wins, so
                        // order matters: "ya" yields "yahoo.com" rather than "yahoo.co.uk". With
                        // no match, completeDomain stays the lowercased typed domain.
                        int i = 0, count = mEmailDomains.length;
                        for (; i < count; i++) {
                            String possibleMatch = mEmailDomains[i];
                            if (possibleMatch.startsWith(completeDomain)) {
                                completeDomain = possibleMatch;
                                break;
                            }
                        }
                    }
                    completeDomain = text + completeDomain.substring(text.length() - atIndex - 1);
                    setAutocomplete(completeDomain);
                } else {
                    setAutocomplete(null);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Accepts the suggestion only on focus loss and only if it adds characters, so a
        // suggestion equal to the typed text changes nothing.
        if (mAutocompleteEdit != null && !focused && mAutocompleteEdit.getText().length() > getText().length()) {
            HeapInstrumentation.suppress_android_widget_TextView_setText(this, mAutocompleteEdit.getText());
        }
    }

    private void setup(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BWEditText);
        // Index 0 of the styleable array holds the companion id; -1 is returned when it is not
        // set.
        mAutocompleteEditId = a.getResourceId(0, -1);
        // TypedArrays must be recycled after reading.
        a.recycle();
    }

    private void setAutocomplete(String value) {
        if (mAutocompleteEdit != null) {
            // Checked again here because text can change while the field is scrolled; the value is
            // turned into null, and null clears the companion.
            if (!Utils.isEmpty(value) && getScrollX() != 0) {
                // if we're scrolled, we can't autocomplete
                value = null;
            }
            HeapInstrumentation.suppress_android_widget_TextView_setText(mAutocompleteEdit, value);
        }
    }

    /**
     * lowercase, please!
     */
    private static final String[] mEmailDomains = new String[]{
            "gmail.com",
            "yahoo.com",
            "hotmail.com",
            "aol.com",
            "comcast.net",
            "me.com",
            "msn.com",
            "live.com",
            "sbcglobal.net",
            "ymail.com",
            "att.net",
            "mac.com",
            "cox.net",
            "verizon.net",
            "hotmail.co.uk",
            "bellsouth.net",
            "rocketmail.com",
            "aim.com",
            "yahoo.co.uk",
            "earthlink.net",
            "charter.net",
            "optonline.net",
            "shaw.ca",
            "yahoo.ca",
            "googlemail.com",
            "mail.com",
            "qq.com",
            "btinternet.com",
            "mail.ru",
            "live.co.uk",
            "naver.com",
            "rogers.com",
            "juno.com",
            "yahoo.com.tw",
            "live.ca",
            "walla.com",
            "163.com",
            "roadrunner.com",
            "telus.net",
            "embarqmail.com",
            "hotmail.fr",
            "pacbell.net",
            "sky.com",
            "sympatico.ca",
            "cfl.rr.com",
            "tampabay.rr.com",
            "q.com",
            "yahoo.co.in",
            "yahoo.fr",
            "hotmail.ca",
            "windstream.net",
            "hotmail.it",
            "web.de",
            "asu.edu",
            "gmx.de",
            "gmx.com",
            "insightbb.com",
            "netscape.net",
            "icloud.com",
            "frontier.com",
            "126.com",
            "hanmail.net",
            "suddenlink.net",
            "netzero.net",
            "mindspring.com",
            "ail.com",
            "windowslive.com",
            "netzero.com",
            "yahoo.com.hk",
            "yandex.ru",
            "mchsi.com",
            "cableone.net",
            "yahoo.com.cn",
            "yahoo.es",
            "yahoo.com.br",
            "cornell.edu",
            "ucla.edu",
            "us.army.mil",
            "excite.com",
            "ntlworld.com",
            "usc.edu",
            "nate.com",
            "outlook.com",
            "nc.rr.com",
            "prodigy.net",
            "wi.rr.com",
            "videotron.ca",
            "yahoo.it",
            "yahoo.com.au",
            "umich.edu",
            "ameritech.net",
            "libero.it",
            "yahoo.de",
            "rochester.rr.com",
            "cs.com",
            "frontiernet.net",
            "swbell.net",
            "msu.edu",
            "ptd.net",
            "proxymail.facebook.com",
            "hotmail.es",
            "austin.rr.com",
            "nyu.edu",
            "sina.com",
            "centurytel.net",
            "usa.net",
            "nycap.rr.com",
            "uci.edu",
            "hotmail.de",
            "yahoo.com.sg",
            "email.arizona.edu",
            "yahoo.com.mx",
            "ufl.edu",
            "bigpond.com",
            "unlv.nevada.edu",
            "yahoo.cn",
            "ca.rr.com",
            "google.com",
            "yahoo.co.id",
            "inbox.com",
            "fuse.net",
            "hawaii.rr.com",
            "talktalk.net",
            "gmx.net",
            "walla.co.il",
            "ucdavis.edu",
            "carolina.rr.com",
            "comcast.com",
            "live.fr",
            "blueyonder.co.uk",
            "live.cn",
            "cogeco.ca",
            "abv.bg",
            "tds.net",
            "centurylink.net",
            "yahoo.com.vn",
            "uol.com.br",
            "osu.edu",
            "san.rr.com",
            "rcn.com",
            "umn.edu",
            "live.nl",
            "live.com.au",
            "tx.rr.com",
            "eircom.net",
            "sasktel.net",
            "post.harvard.edu",
            "snet.net",
            "wowway.com",
            "live.it",
            "hoteltonight.com",
            "att.com",
            "vt.edu",
            "rambler.ru",
            "temple.edu",
            "cinci.rr.com",
            "telenet.be",
            "skynet.be",
            "home.nl",
            "ziggo.nl",
            "planet.nl",
            "kpnmail.nl",
            "hetnet.nl",
            "upcmail.nl",
            "xs4all.nl",
            "casema.nl",
            "chello.nl",
            "kpnplanet.nl",
            "hotmail.nl",
            "telfort.nl",
            "online.nl",
            "zonnet.nl",
            "quicknet.nl",
            "solcon.nl",
            "tiscali.nl",
            "versatel.nl",
            "tele2.nl",
            "zeelandnet.nl"};

}
