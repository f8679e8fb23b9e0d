// Stand-in for FloatingSearchView's suggestion type (com.arlib.floatingsearchview library).
package com.arlib.floatingsearchview.suggestions.model;

import android.os.Parcelable;

public interface SearchSuggestion extends Parcelable {
}
