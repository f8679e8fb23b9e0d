package com.obtador.readbyqxmd.model.api.response;

import java.util.ArrayList;

/**
 * The choices of someone registering, gathered over the onboarding screens before the account
 * exists: profession, main and extra specialties, and the journals, keywords and collections to
 * follow.
 */
public class User {
    public APIProfession profession;
    public APISpecialty specialty;
    public APILocation location;
    public ArrayList<APISpecialty> additionalSpecialties = new ArrayList<>();
    public ArrayList<APIJournal> journals = new ArrayList<>();
    public ArrayList<String> keywords = new ArrayList<>();
    public ArrayList<APILabelCollection> labelCollections = new ArrayList<>();
}
