/*
 * Holds one institution's proxy description: URL rewriting pieces, login and failure URLs,
 * js-prefixed form strings, input placeholders and the user's saved setting. The copying
 * constructor turns a stored DBProxy row into an object, and proxies() applies it to a whole list
 * in order. The nested APIProxySetting is converted along with its row and travels inside the same
 * parcel, written last and read last. equals and hashCode key proxies by their numeric identifier.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.obtador.readbyqxmd.model.db.DBProxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A library proxy of an institution: how to rewrite links through it and how to log in to it.
 */
public class APIProxy implements Parcelable {

    /**
     * Key for equals and hashCode; it is compared with equals, so two separate Long objects both
     * holding 42 count as the same proxy.
     */
    public Long identifier;
    public Long institutionIdentifier;
    public String name;
    public String type;
    public String loginType;
    public Integer proxyURLStyle;
    public Integer proxyLoginStyle;
    public Integer athensType;
    public Integer twoStepAuthType;
    public String prefixURL;
    public String modifierURL;
    public String modifierURLPrefix;
    public String loginURL;
    public String successURL;
    public String loginFailedURL;
    public String loginNeededURL;
    public String loginNeededJsEnabledUrl;
    public String formEntryURL;
    public String formEntryURLStep2;
    public String twoStepFormEntryUrl;
    public String intermediateUrl;
    public Boolean intermediateUrlComesFirst;
    public String jsIntermediateUrlFormValue;
    public String jsIntermediateUrlSubmit;
    public String jsUsernameField;
    public String jsPasswordField;
    public String jsExtraInput1Field;
    public String jsExtraInput2Field;
    public String jsFormSubmit;
    public String usernamePlaceholder;
    public String passwordPlaceholder;
    public String extraInput1Placeholder;
    public String extraInput2Placeholder;
    public String openAthensDomain;
    /**
     * Filled from getWaitForPageLoadBeforeCheckingLogin, whose name differs from this field's.
     */
    public Boolean waitForPageLoadToCheckLogin;
    /**
     * Parcelled as a nested Parcelable rather than through writeValue, and null when the stored
     * row had no setting.
     */
    public APIProxySetting proxySetting;

    public APIProxy() {
    }

    /**
     * Copies a stored row. A null row leaves every field null.
     */
    public APIProxy(DBProxy db) {
        // A null row leaves every field null, including proxySetting, so the object can still be
        // parcelled and compared.
        if (db == null) {
            return;
        }
        identifier = db.getIdentifier();
        institutionIdentifier = db.getInstitutionIdentifier();
        name = db.getName();
        type = db.getType();
        loginType = db.getLoginType();
        proxyURLStyle = db.getProxyURLStyle();
        proxyLoginStyle = db.getProxyLoginStyle();
        athensType = db.getAthensType();
        twoStepAuthType = db.getTwoStepAuthType();
        prefixURL = db.getPrefixURL();
        modifierURL = db.getModifierURL();
        modifierURLPrefix = db.getModifierURLPrefix();
        loginURL = db.getLoginURL();
        successURL = db.getSuccessURL();
        loginFailedURL = db.getLoginFailedURL();
        loginNeededURL = db.getLoginNeededURL();
        loginNeededJsEnabledUrl = db.getLoginNeededJsEnabledUrl();
        formEntryURL = db.getFormEntryURL();
        formEntryURLStep2 = db.getFormEntryURLStep2();
        twoStepFormEntryUrl = db.getTwoStepFormEntryUrl();
        intermediateUrl = db.getIntermediateUrl();
        intermediateUrlComesFirst = db.getIntermediateUrlComesFirst();
        jsIntermediateUrlFormValue = db.getJsIntermediateUrlFormValue();
        jsIntermediateUrlSubmit = db.getJsIntermediateUrlSubmit();
        jsUsernameField = db.getJsUsernameField();
        jsPasswordField = db.getJsPasswordField();
        jsExtraInput1Field = db.getJsExtraInput1Field();
        jsExtraInput2Field = db.getJsExtraInput2Field();
        jsFormSubmit = db.getJsFormSubmit();
        usernamePlaceholder = db.getUsernamePlaceholder();
        passwordPlaceholder = db.getPasswordPlaceholder();
        extraInput1Placeholder = db.getExtraInput1Placeholder();
        extraInput2Placeholder = db.getExtraInput2Placeholder();
        openAthensDomain = db.getOpenAthensDomain();
        waitForPageLoadToCheckLogin = db.getWaitForPageLoadBeforeCheckingLogin();
        // A row with no setting leaves proxySetting null instead of building an empty
        // APIProxySetting, so null here means the row had no setting.
        proxySetting = db.getProxySetting() == null ? null : new APIProxySetting(db.getProxySetting());
    }

    /**
     * Converts stored rows in order. A null list gives null.
     */
    public static ArrayList<APIProxy> proxies(List<DBProxy> dbRows) {
        // Returning null rather than an empty list keeps absent and empty apart: null gives null,
        // and an empty list gives an empty ArrayList.
        if (dbRows == null) {
            return null;
        }
        // The list is sized to the input up front. A null element is not skipped; it becomes an
        // APIProxy with every field null, so three rows with one null give three objects.
        ArrayList<APIProxy> list = new ArrayList<>(dbRows.size());
        for (DBProxy db : dbRows) {
            list.add(new APIProxy(db));
        }
        return list;
    }

    /**
     * Two objects are the same proxy when their identifier match, so they can key maps and lists.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match keeps equals symmetric if a subclass ever exists.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        APIProxy other = (APIProxy) o;
        // A null identifier matches nothing but the same instance, which the first check has
        // already covered.
        return identifier != null && identifier.equals(other.identifier);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null identifier hashes to 0, and equal Longs give equal
        // hashes.
        return identifier == null ? 0 : identifier.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These 36 writes set the parcel layout that CREATOR must follow value for value.
        // Inserting a field in one method but not the other shifts every later read, and a type
        // change at any position breaks the matching cast.
        dest.writeValue(identifier);
        dest.writeValue(institutionIdentifier);
        dest.writeValue(name);
        dest.writeValue(type);
        dest.writeValue(loginType);
        dest.writeValue(proxyURLStyle);
        dest.writeValue(proxyLoginStyle);
        dest.writeValue(athensType);
        dest.writeValue(twoStepAuthType);
        dest.writeValue(prefixURL);
        dest.writeValue(modifierURL);
        dest.writeValue(modifierURLPrefix);
        dest.writeValue(loginURL);
        dest.writeValue(successURL);
        dest.writeValue(loginFailedURL);
        dest.writeValue(loginNeededURL);
        dest.writeValue(loginNeededJsEnabledUrl);
        dest.writeValue(formEntryURL);
        dest.writeValue(formEntryURLStep2);
        dest.writeValue(twoStepFormEntryUrl);
        dest.writeValue(intermediateUrl);
        dest.writeValue(intermediateUrlComesFirst);
        dest.writeValue(jsIntermediateUrlFormValue);
        dest.writeValue(jsIntermediateUrlSubmit);
        dest.writeValue(jsUsernameField);
        dest.writeValue(jsPasswordField);
        dest.writeValue(jsExtraInput1Field);
        dest.writeValue(jsExtraInput2Field);
        dest.writeValue(jsFormSubmit);
        dest.writeValue(usernamePlaceholder);
        dest.writeValue(passwordPlaceholder);
        dest.writeValue(extraInput1Placeholder);
        dest.writeValue(extraInput2Placeholder);
        dest.writeValue(openAthensDomain);
        dest.writeValue(waitForPageLoadToCheckLogin);
        // writeParcelable records the setting's class name followed by its fields, or a null
        // marker, so readParcelable can rebuild it or return null.
        dest.writeParcelable(proxySetting, flags);
    }

    public static final Creator<APIProxy> CREATOR = new Creator<APIProxy>() {
        @Override
        public APIProxy createFromParcel(Parcel in) {
            APIProxy data = new APIProxy();
            // Each cast relies on the value written at the same position having the same type.
            data.identifier = (Long) in.readValue(Long.class.getClassLoader());
            data.institutionIdentifier = (Long) in.readValue(Long.class.getClassLoader());
            data.name = (String) in.readValue(String.class.getClassLoader());
            data.type = (String) in.readValue(String.class.getClassLoader());
            data.loginType = (String) in.readValue(String.class.getClassLoader());
            data.proxyURLStyle = (Integer) in.readValue(Integer.class.getClassLoader());
            data.proxyLoginStyle = (Integer) in.readValue(Integer.class.getClassLoader());
            data.athensType = (Integer) in.readValue(Integer.class.getClassLoader());
            data.twoStepAuthType = (Integer) in.readValue(Integer.class.getClassLoader());
            data.prefixURL = (String) in.readValue(String.class.getClassLoader());
            data.modifierURL = (String) in.readValue(String.class.getClassLoader());
            data.modifierURLPrefix = (String) in.readValue(String.class.getClassLoader());
            data.loginURL = (String) in.readValue(String.class.getClassLoader());
            data.successURL = (String) in.readValue(String.class.getClassLoader());
            data.loginFailedURL = (String) in.readValue(String.class.getClassLoader());
            data.loginNeededURL = (String) in.readValue(String.class.getClassLoader());
            data.loginNeededJsEnabledUrl = (String) in.readValue(String.class.getClassLoader());
            data.formEntryURL = (String) in.readValue(String.class.getClassLoader());
            data.formEntryURLStep2 = (String) in.readValue(String.class.getClassLoader());
            data.twoStepFormEntryUrl = (String) in.readValue(String.class.getClassLoader());
            data.intermediateUrl = (String) in.readValue(String.class.getClassLoader());
            data.intermediateUrlComesFirst = (Boolean) in.readValue(Boolean.class.getClassLoader());
            data.jsIntermediateUrlFormValue = (String) in.readValue(String.class.getClassLoader());
            data.jsIntermediateUrlSubmit = (String) in.readValue(String.class.getClassLoader());
            data.jsUsernameField = (String) in.readValue(String.class.getClassLoader());
            data.jsPasswordField = (String) in.readValue(String.class.getClassLoader());
            data.jsExtraInput1Field = (String) in.readValue(String.class.getClassLoader());
            data.jsExtraInput2Field = (String) in.readValue(String.class.getClassLoader());
            data.jsFormSubmit = (String) in.readValue(String.class.getClassLoader());
            data.usernamePlaceholder = (String) in.readValue(String.class.getClassLoader());
            data.passwordPlaceholder = (String) in.readValue(String.class.getClassLoader());
            data.extraInput1Placeholder = (String) in.readValue(String.class.getClassLoader());
            data.extraInput2Placeholder = (String) in.readValue(String.class.getClassLoader());
            data.openAthensDomain = (String) in.readValue(String.class.getClassLoader());
            data.waitForPageLoadToCheckLogin = (Boolean) in.readValue(Boolean.class.getClassLoader());
            // This must stay the last read, to match the last write; the APIProxySetting class
            // loader lets Parcel find that class's CREATOR.
            data.proxySetting = in.readParcelable(APIProxySetting.class.getClassLoader());
            return data;
        }

        @Override
        public APIProxy[] newArray(int size) {
            // Parcel calls this to allocate typed arrays of proxies; the slots start null.
            return new APIProxy[size];
        }
    };
}
