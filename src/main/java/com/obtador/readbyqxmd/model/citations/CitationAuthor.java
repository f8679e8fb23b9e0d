/*
 * Splits one full-name string on single spaces into first, middle and last names, and derives
 * one-letter initials from them. The constructor fills the name fields first because the initial
 * methods read those fields rather than the raw string.
 */
package com.obtador.readbyqxmd.model.citations;

import java.util.Arrays;
import java.util.List;

public class CitationAuthor {
    private String firstName;
    private String lastName;
    private String middleName;

    private String firstNameInitial;
    private String middleNameInitial;
    private String lastNameInitial;

    public CitationAuthor(String fullName) {
        this.firstName = separateFirstName(fullName);
        this.lastName = separateLastName(fullName);
        this.middleName = separateMiddleName(fullName);
        // With an empty or blank name, firstName is empty, so charAt(0) here throws
        // StringIndexOutOfBoundsException.
        this.firstNameInitial = separateFirstNameInitial();
        this.middleNameInitial = separateMiddleNameInitial();
        this.lastNameInitial = separateLastNameInitial();
    }

    private String separateFirstName(String fullName) {
        // Splitting on single spaces turns a double space into an empty token, so "Jane  Doe"
        // yields three tokens and an empty middle name.
        List<String> namesList = Arrays.asList(fullName.trim().split(" "));
        String firstName = namesList.get(0).trim();

        return firstName;
    }

    private String separateMiddleName(String fullName) {
        List<String> namesList = Arrays.asList(fullName.trim().split(" "));
        // One or two words give no middle name; with one word, first and last name are the same
        // word. All words between first and last are joined, so "Jane Q R Doe" gives "Q R" and the
        // initial "Q".
        if (namesList.size() > 2) {
            String middleName = String.join(" ",
                    namesList.subList(1, namesList.size() - 1)).trim();

            return middleName;
        } else {
            return "";
        }
    }

    private String separateLastName(String fullName) {
        List<String> namesList = Arrays.asList(fullName.trim().split(" "));
        String lastName = namesList.get(namesList.size() - 1).trim();

        return lastName;
    }

    private String separateFirstNameInitial() {
        String initial = String.valueOf(firstName.charAt(0)).trim();
        return initial;
    }

    private String separateMiddleNameInitial() {
        if (!middleName.isEmpty()) {
            String initial = String.valueOf(middleName.charAt(0)).trim();
            return initial;
        }
        return "";
    }

    private String separateLastNameInitial() {
        String initial = String.valueOf(lastName.charAt(0)).trim();
        return initial;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFirstNameInitial() {
        return firstNameInitial;
    }

    public String getMiddleNameInitial() {
        return middleNameInitial;
    }
}
