/*
 * A plain holder filled field by field while a USERINFO element is parsed. Most flags are boxed
 * Booleans, so a flag the element left out stays null and can be told apart from false.
 */
package com.obtador.readbyqxmd.model.api.parser;

import com.obtador.readbyqxmd.model.api.response.APIInstitution;
import com.obtador.readbyqxmd.model.api.response.APILocation;
import com.obtador.readbyqxmd.model.api.response.APIProfession;
import com.obtador.readbyqxmd.model.api.response.APISpecialty;

import java.util.Date;

/**
 * The account details of a USERINFO element, before RootTag copies them onto the response.
 */
public class UserInfo {
    public String email;
    public String firstName;
    public String lastName;
    public String nickName;
    public String description;
    public Date librarySubscribeContactDate;
    public Boolean isValidated;
    public String npi;
    public APIProfession profession;
    public APISpecialty specialty;
    public APILocation location;
    public APIInstitution institution;
    public String zipCode;
    /**
     * Unlike the flags around it, this is a primitive, so when the element gives no value it reads
     * as false rather than null.
     */
    public boolean setupComplete;
    public Boolean debugEnabled;
    public Boolean analyticsEnabled;
    public Boolean personalizedAdsEnabled;
    public Boolean gdprComplicanceRequired;
    public Boolean shouldShowPrivacyPolicy;
    public Boolean shouldShowTermsOfUse;
    public Boolean analyticsTrackingOptInPrompted;
    public Boolean personalizedAdsOptInPrompted;
    public String termsOfUseUrl;
    public String privacyPolicyUrl;
    public Boolean personalizationCompleted;
    public String appleRefreshToken;
}
