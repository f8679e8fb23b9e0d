/*
 * Parcelable holder of a label id, a pmid and the date it was added, written and read back in the
 * same three-field order with writeValue and readValue.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class APIPmid implements Parcelable {
		

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(paperLabelId);
		dest.writeValue(pmid);
		dest.writeValue(dateAdded);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final Creator<APIPmid> CREATOR = new Creator<APIPmid>() {
		
		@Override
		public APIPmid createFromParcel(Parcel source) {
			APIPmid newPmid = new APIPmid();
			newPmid.paperLabelId = (Long)source.readValue(Long.class.getClassLoader());
			newPmid.pmid = (Long)source.readValue(Long.class.getClassLoader());
			// Date has no dedicated Parcel type, so writeValue stores it as a Serializable and
			// readValue restores it from that form.
			newPmid.dateAdded = (Date)source.readValue(Date.class.getClassLoader());
			return newPmid;
		}
		
		@Override
		public APIPmid[] newArray(int size) {
			return new APIPmid[size];
		}
		
	};

	public Long paperLabelId;
	public Long pmid;
	public Date dateAdded;
}
