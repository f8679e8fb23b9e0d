/*
 * Holds the signed-in account as a process-wide singleton. The active user id, account type, auth
 * key, device id and token values are cached in fields and mirrored in one private
 * SharedPreferences file, with some keys going through an ObscuredSharedPreferences wrapper over
 * that same file. initializeInstance must run before getInstance returns anything but null. The
 * account type and user id decide which database loadDatabaseForCurrentUser opens, and getDbUser
 * then reads or creates the user row in it. logout unloads that database and resets the account
 * keys and many UI flags to their defaults, while the remaining methods are getter and setter
 * pairs over single preference keys.
 */
package com.obtador.readbyqxmd.managers;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.obtador.readbyqxmd.R;
import com.obtador.readbyqxmd.ads.AdUtils;
import com.obtador.readbyqxmd.model.db.DBUser;
import com.obtador.readbyqxmd.omniture.ReadOmnitureHelper;
import com.obtador.readbyqxmd.onetrust.LoginManager;
import com.obtador.readbyqxmd.util.ObscuredSharedPreferences;
import com.obtador.readbyqxmd.util.ReadTalsanoHelper;

import de.greenrobot.dao.AbstractDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

public class UserManager {

	/**
	 * Single shared instance; it stays null until initializeInstance has run, so getInstance
	 * called earlier returns null.
	 */
	private static UserManager mInstance;
	
	
	/**
	 * Cached account type. Null means not yet read, and getActiveUserAccountType then fills it
	 * from preferences on demand.
	 */
	public AccountType accountType;
	/**
	 * Cached active user id. Null can mean no user or not yet restored; getActiveUserId tells the
	 * two apart by reading the stored value.
	 */
	private Long activeUserId;
	/**
	 * authKey, deviceId and appleRefreshToken are in-memory copies of stored values; each getter
	 * reads preferences only while its field is null, so writes must go through the setters to
	 * keep both copies in step.
	 */
	private String authKey;
	private String sessionId;
	private String deviceId;
	private String appleRefreshToken;

	/**
	 * Nothing in this class reads or sets the flag; its value is simply lost when the process
	 * ends.
	 */
	public boolean hasTriedSSOMigrationThisAppLaunch; // not persisted, only kept for the current app launch

	/**
	 * User row loaded from the current database. setActiveUserId clears it so that getDbUser
	 * reloads it from the new user's database.
	 */
	private DBUser currentUser;

	/**
	 * Context used for every preference, database and dialog call made through the instance; it is
	 * kept for the instance's whole life.
	 */
	private Context context;

	public static UserManager getInstance() {
		return mInstance;
	}
	
	
	/**
	 * Only stores the context and reads nothing, so all account state is loaded on demand by the
	 * getters.
	 */
	public UserManager(Context context) {	
		this.context = context;		
	}

	
	/**
	 * synchronized so that concurrent first calls create only one instance; later calls keep the
	 * existing instance and ignore the context they pass.
	 */
	public static synchronized void initializeInstance(Context context) {
		if (mInstance == null) {
			mInstance = new UserManager(context);
		}
	}
	
	public boolean isAdminAccount() {
		
		// Reads the field directly rather than getActiveUserId, so an id not yet restored from
		// preferences counts as non-admin, and a null id returns before unboxing could throw.
		if (activeUserId == null) {
			return false;
		}
		
		// Each comparison unboxes the Long and compares it numerically against one of three fixed
		// ids.
		return (activeUserId == 98 || activeUserId == 464970 || activeUserId == 521637);
	}
	
	/*
	 * 
	 * User data management
	 * 
	 * 
	 */
	
	
	public DBUser getDbUser() {

		// Returns null when no user is active; getActiveUserId also restores a stored id here, so
		// this works after a process restart.
		if (getActiveUserId() == null) {
			return null;
		}

		// Opens the user's database if none is loaded. For account type NONE no database is
		// loaded, the session stays null, and the block below is skipped, returning currentUser
		// unchanged.
		if (DatabaseManager.getInstance().getDaoSession() == null) {
			loadDatabaseForCurrentUser();
		}


		// The row is read only once per active user; currentUser is non-null afterwards until
		// setActiveUserId clears it.
		if (currentUser == null && DatabaseManager.getInstance().getDaoSession() != null) {
			AbstractDao dao = DatabaseManager.getInstance().getDaoSession().getDBUserDao();

			// Only the first row of the table is used, whatever the number of rows loaded.
			List<DBUser> users = dao.loadAll();

			// Empty table: a new row is built with download, PDF attach, download alert and paper
			// colours turned on and dark mode following the system, DataManager's three
			// instruction flags are switched on, and the row is inserted.
			if (users == null || users.isEmpty()) {
				currentUser = new DBUser();
				currentUser.setIdentifier(activeUserId);
				currentUser.setAutoStartDownload(true);
				currentUser.setAutoAttachPDFs(true);
				currentUser.setPlayDownloadNotificationAlert(true);
				currentUser.setShowPaperColors(true);
				currentUser.setDarkMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

				DataManager.getInstance().setIsPaperInstuructionsEnabled(true);
				DataManager.getInstance().setIsPaperMainInstuructionsEnabled(true);
				DataManager.getInstance().setIsFeaturedInsturctionEnabled(true);

				// insert attaches the entity to the DAO session, which the update call further
				// down needs for a newly built row.
				dao.insert(currentUser);
			} else {
				currentUser = users.get(0);
			}


			// A stored row can hold null in these fields; nulls get the same defaults a new row
			// starts with, and update below saves them.
			if (currentUser.getDarkMode() == null) {
				currentUser.setDarkMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
			}


			if (currentUser.getAutoAttachPDFs() == null) {
				currentUser.setAutoAttachPDFs(true);
			}

			//Save user category as custom values to CrashLogs
			HashMap<String, String> logs = new HashMap<>();
			if (currentUser.getProfession() != null && currentUser.getProfession().getName() != null) {
				logs.put("profession", currentUser.getProfession().getName());
			}

			if (currentUser.getSpecialty() != null && currentUser.getSpecialty().getName() != null) {
				logs.put("specialty", currentUser.getSpecialty().getName());
			}

			if (currentUser.getLocation() != null && currentUser.getLocation().getName() != null) {
				logs.put("location", currentUser.getLocation().getName());
			}

			// Normalises a null flag to false so callers can unbox it safely.
			if (currentUser.getPnTokenSentToServer() == null) {
				currentUser.setPnTokenSentToServer(false);
			}

			// Saves any defaults filled in above back to the database, for both new and loaded
			// rows.
			currentUser.update();

			// Metadata is sent after the save; if none of the three names is set, an empty map is
			// passed.
			CrashLogManager.getInstance().addMetaData(logs);
			CrashLogManager.getInstance().leaveBreadcrumb("loaded user");
		}

		return currentUser;
	}

	/*
	 * 
	 * User account management
	 * 
	 * 
	 */
	
	public void initializeAccount(Long userId) {
		// The same id is already active, so nothing is reset and the loaded database stays open.
		if (getActiveUserId() != null && getActiveUserId().equals(userId)) {
			// user already active and initialized
			return;
		}
		
		// A different user is active, so logout unloads their database and clears their keys
		// before the new id is stored.
		if (getActiveUserId() != null) {
			// another user is active
			logout();
		}
		
		// The type is set before loading because loadDatabaseForCurrentUser picks the database
		// from the type; REGULAR with id 42 opens user42-db.
		setActiveUserAccountType(AccountType.REGULAR);
		setActiveUserId(userId);
		
		loadDatabaseForCurrentUser();	
		
		
		
	}
	
	public void initializeTempAccount() {
		// Any active user, even one with the same temporary id, is logged out first.
		if (getActiveUserId() != null) {
			logout();
		}
		
		setActiveUserAccountType(AccountType.DEEP_LINKED);
		// Id -1 survives a restart, since getActiveUserId treats only stored values below -1 as
		// absent; with DEEP_LINKED this opens user-1-db.
		setActiveUserId(-1l);
		loadDatabaseForCurrentUser();
	}


	// check to see if this is a US user
	public boolean isUsUser() {
		// Goes through getDbUser, so it may load the database. It returns false when the user,
		// location or identifier is missing, otherwise true only for location identifier 1.
		DBUser dbUser = getDbUser();
		if (dbUser != null && dbUser.getLocation() != null && dbUser.getLocation().getIdentifier() != null) {
			return dbUser.getLocation().getIdentifier().equals(1L);
		}
		return false;
	}
	
	/*
	 * 
	 * Database management
	 * 
	 */
	
	public AccountType getActiveUserAccountType() {

		// Resolves the type once per process: NONE with no active user, the stored string
		// otherwise, and REGULAR when nothing is stored.
		if (accountType == null) {
			if (getActiveUserId() == null) {
				accountType = AccountType.NONE;
			} else {
				String argument = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE)
						.getString("UserSettingType.KEY_ACTIVE_ACCOUNT_TYPE", null);
				if (argument == null) {
					// default to Regular when no type is stored
					setActiveUserAccountType(AccountType.REGULAR);
				} else {
					// Unknown or unexpected strings become NONE through accountTypeFromString.
					accountType = AccountType.accountTypeFromString(argument);
				}
			}
		}
		
		return accountType;
	}
	
	public void loadDatabaseForCurrentUser() {
			

		// warm up accountType
		getActiveUserAccountType();
		
		// TRIAL always uses one fixed database name; REGULAR and DEEP_LINKED get a name per user
		// id; NONE loads nothing and leaves any current session as it is.
		if (accountType == AccountType.TRIAL) {			
			DatabaseManager.getInstance().loadDatabase(context, "trial-db");
		} else if (accountType == AccountType.REGULAR || accountType == AccountType.DEEP_LINKED) {
			DatabaseManager.getInstance().loadDatabase(context, getDatabaseNameForUserId(getActiveUserId()));
		}
	}
	
	public String getDatabaseNameForUserId(Long userId) {
		// Builds the name from the id's decimal text: 7 gives user7-db, -1 gives user-1-db, and a
		// null id gives usernull-db.
		return "user" + userId + "-db";
	}
	


	/*
	 * 
	 * Account data management
	 * 
	 */

	public void logout() {
		
		// The database is unloaded before the id is cleared; setActiveUserId(null) then also drops
		// the cached user row and auth key and removes the stored id.
		DatabaseManager.getInstance().unloadDatabase();
		
		setActiveUserId(null);
		// Removing the stored type means the next getActiveUserAccountType returns NONE, since the
		// id is null too.
		setActiveUserAccountType(null);
		setPassword(null);
		setUserEmail(null);
		setAuthKey(null);
				
		// The device id and the access token are cleared the same way, by passing null so each
		// setter removes its key.
		setDeviceId(null);
		setActiveUserFacebookAccessToken(null);

		// reset cme "never show again"
		setCmeOverlay(true);
		setIsCmeLaunchedFirstTime(false);
		setFeedCardDiscoverMoreInteracted(false);
		setFeedAbstractUserInteractionCount(0);

		// delete info set in Omniture
		ReadOmnitureHelper.clearUserProfileData();

		// reset talsano survey
		ReadTalsanoHelper.INSTANCE.resetTalsano();

		//reset pref for Notification card
		setShouldShowNotificationsPermissionsModal(true);
		setShouldShowNotificationsReminderCard(true);
		setReminderCardDateExpiration(0L);
		setReminderCardDateWeekExpiration(0L);
		// Passing false also writes true to the reminder-card flag, which matches the value set
		// two lines above.
		setReminderCardDateExpirationSnoozeEnabled(false);
		//set Notification Modals Preferences
		setShouldPromptJournalsPermissionsModal(false);
		setShouldPromptKeywordsPermissionsModal(false);
		setShouldPromptCollectionsPermissionsModal(false);
		setNotificationSettingsCheckboxId(0);

		// reset CTA cards pref
		setJournalsCtaCardDateExpiration(0L);
		// A zero time reads back as the epoch instant, so each card's expiry date lies in the past
		// after logout.
		setKeywordsCtaCardDateExpiration(0L);
		setCollectionsCtaCardDateExpiration(0L);
		setShouldShowJournalsCtaCard(true);
		setShouldShowKeywordsCtaCard(true);
		setShouldShowCollectionsCtaCard(true);
		// Writes an empty set rather than removing the key; getWontSuggestCollections returns an
		// empty list in either case.
		clearWontSuggestCollections();

		//reset customize feed overlay
		setCustomizeFeedOverlay(false);

		//reset "Discover more specialties" card display
		setFeedCardDiscoverMoreDismissed(false);

		//OneTrust
		ObscuredSharedPreferences.get(context).edit().putBoolean("pref_oneTrust_save_cookie", false).apply();
		ObscuredSharedPreferences.get(context).edit().putString("pref_onetrust_consent_cookie", "").apply();
		// The key name is computed by AdUtils from the context at runtime, and its value is set to
		// an empty string.
		ObscuredSharedPreferences.get(context).edit().putString(AdUtils.INSTANCE.personalizedAdsKey(context), "").apply();
		ObscuredSharedPreferences.get(context).edit().putBoolean("onetrust_sdk_accept", false).apply();
		// The GUID is reset last, after all the preference writes above have been queued.
		LoginManager.INSTANCE.resetGUID(context);
	}
		
	/**
	 * Kind of account whose database is loaded; toString gives the stored form and
	 * accountTypeFromString parses it back.
	 */
	public enum AccountType {

		NONE,
		TRIAL,
		REGULAR,
		DEEP_LINKED;
		
		@Override
		public String toString() {
			// These strings are the stored values, so changing one makes values already stored
			// parse as NONE.
			switch (this) {
			case NONE:
				return "none";
			case TRIAL:
				return "trial";
			case REGULAR:
				return "regular";
			case DEEP_LINKED:
				return "deep_linked";
			default:
				return null;
			}
		}
		
		/**
		 * Exact, case-sensitive match: "regular" gives REGULAR, but "Regular", an empty string or
		 * null gives NONE.
		 */
		public static AccountType accountTypeFromString(String s) {
			if (s == null) {
				return NONE;
			} else if (s.equals("trial")) {
				return TRIAL;
			} else if (s.equals("regular")) {
				return REGULAR;
			} else if (s.equals("deep_linked")) {
				return DEEP_LINKED;
			} else {
				return NONE;
			}
		}
	}

	public void setActiveUserAccountType(AccountType accountType) {
		
		// commit writes synchronously, so the type is on disk before the call returns and before a
		// database is chosen from it; null removes the key.
		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		if (accountType == null) {
			editor.remove("UserSettingType.KEY_ACTIVE_ACCOUNT_TYPE");
		} else {
			editor.putString("UserSettingType.KEY_ACTIVE_ACCOUNT_TYPE", accountType.toString());
		}
		editor.commit();
		
		// The field is set after the write, so the cached and stored values agree once this
		// returns.
		this.accountType = accountType;
	}

	public void setActiveUserId(Long activeUserId) {
		// Leaves a breadcrumb for each change, including null on logout, in the crash log.
		CrashLogManager.getInstance().leaveBreadcrumb("set active user id " + activeUserId);
		this.activeUserId = activeUserId;
		// Clearing currentUser and authKey makes getDbUser and getAuthKey reload for the new id;
		// the stored auth key itself is left untouched here.
		currentUser = null;
		authKey = null;

		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		if (activeUserId == null) {
			editor.remove("UserSettingType_ID");
		} else {
			// Stored as a long with commit; -1 is kept as a real id when read back.
			editor.putLong("UserSettingType_ID", activeUserId);
		}
		editor.commit();
	}

	public Long getActiveUserId() {
		// Preferences are read only while the field is null. For example, a stored 42 returns 42,
		// a stored -1 returns -1, and no stored value reads -2 and returns null.
		if (activeUserId == null) {
			// getting long of -2 will restore a null value if not found
			long restoredUserId = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).getLong("UserSettingType_ID", -2l);
			// use null to negate -2 user id
			activeUserId = restoredUserId < -1l ? null : restoredUserId;
		}
		return activeUserId;
	}

	
	public void setUserEmail(String emailAddress) {
		// The email is written through the ObscuredSharedPreferences wrapper over the same file;
		// null removes the key, and commit writes before returning.
		SharedPreferences.Editor editor = new ObscuredSharedPreferences(context,
				context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE)).edit();
		if (emailAddress == null) {
			editor.remove("UserSettingType_EMAIL");
		} else {
			editor.putString("UserSettingType_EMAIL", emailAddress);
		}
		editor.commit();
	}

	public String getUserEmail() {
		// Has no cached field; every call builds the wrapper and reads the stored value again.
		return new ObscuredSharedPreferences(context,
				context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE))
				.getString("UserSettingType_EMAIL",null);
	}

	public String getUserDomain() {
		String emailAddress = new ObscuredSharedPreferences(context,
				context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE))
				.getString("UserSettingType_EMAIL",null);
		if (emailAddress != null && !emailAddress.isEmpty()) {
			return emailAddress.substring(emailAddress.indexOf("@")+1);
		}
	 	return null;
	}
	
	public void setPassword(String password) {
		// Same pattern as the email: wrapped preferences, null removes the key, commit writes
		// synchronously.
		SharedPreferences.Editor editor = new ObscuredSharedPreferences(context,
				context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE)).edit();
		if (password == null) {
			editor.remove("UserSettingType_PASSWORD");
		} else {
			editor.putString("UserSettingType_PASSWORD", password);
		}
		editor.commit();
	}

	
	public String getPassword() {
		return new ObscuredSharedPreferences(context,
				context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE))
				.getString("UserSettingType_PASSWORD",null);
	}
	
	public void setActiveUserFacebookAccessToken(String activeUserFacebookAccessToken) {
		// Kept only in wrapped preferences with no cached field; logout clears it by passing null.
		SharedPreferences.Editor editor = new ObscuredSharedPreferences(context,
				context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE)).edit();
		if (activeUserFacebookAccessToken == null) {
			editor.remove("UserSettingType_FACEBOOK_ACCESS_TOKEN");
		} else {
			editor.putString("UserSettingType_FACEBOOK_ACCESS_TOKEN", activeUserFacebookAccessToken);
		}
		editor.commit();
	}

	public String getActiveUserFacebookAccessToken() {
		return new ObscuredSharedPreferences(context,
				context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE))
				.getString("UserSettingType_FACEBOOK_ACCESS_TOKEN",null);
	}

	public void setAuthKey(String authKey) {
		// Written to plain preferences, not the wrapper. The field is set first, so getAuthKey
		// returns the new value without a read.
		this.authKey = authKey;

		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		if (authKey == null) {
			editor.remove("UserSettingType_AUTH_KEY");
		} else {
			editor.putString("UserSettingType_AUTH_KEY", authKey);
		}
		editor.commit();
	}

	public String getAuthKey() {
		// Falls back to preferences only while the field is null, for example right after
		// setActiveUserId has cleared it.
		if (authKey == null) {
			authKey = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).getString("UserSettingType_AUTH_KEY", null);
		}
		return authKey;
	}

	public void setSessionId(String sessionId) {
		// Cached and stored like the auth key under its own key; logout does not clear it.
		this.sessionId = sessionId;

		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		if (sessionId == null) {
			editor.remove("UserSettingType_SESSION_ID");
		} else {
			editor.putString("UserSettingType_SESSION_ID", sessionId);
		}
		editor.commit();
	}

	public void setDeviceId(String deviceId) {
		// Cached and stored like the auth key; logout clears both the field and the stored value
		// by passing null.
		this.deviceId = deviceId;

		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		if (deviceId == null) {
			editor.remove("KEY_ACTIVE_USER_DEVICE_ID");
		} else {
			editor.putString("KEY_ACTIVE_USER_DEVICE_ID", deviceId);
		}
		editor.commit();
	}

	public String getDeviceId() {
		if (deviceId == null) {
			deviceId = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).getString("KEY_ACTIVE_USER_DEVICE_ID", null);
		}
		return deviceId;
	}
	
	public void setAppleRefreshToken(String appleRefreshToken) {

		// Unlike the other account setters, this one writes through the wrapper and uses apply,
		// which writes asynchronously.
		this.appleRefreshToken = appleRefreshToken;
		SharedPreferences.Editor editor = new ObscuredSharedPreferences(context,
				context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE)).edit();
		if (appleRefreshToken == null) {
			editor.remove("UserSettingType_APPLE_REFRESH_TOKEN");
		} else {
			editor.putString("UserSettingType_APPLE_REFRESH_TOKEN", appleRefreshToken);
		}
		editor.apply();
	}

	public String getAppleRefreshToken() {
		// Read from the wrapped preferences only while the field is null; logout does not reset
		// this field or its key.
		if (appleRefreshToken == null) {
			appleRefreshToken = new ObscuredSharedPreferences(context,
					context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE))
					.getString("UserSettingType_APPLE_REFRESH_TOKEN", null);
		}
		return appleRefreshToken;
	}

	public boolean isAnalyticsEnabled() {
		// May load the database through getDbUser; a missing user or unset flag counts as
		// disabled.
		DBUser user = getDbUser();
		if (user != null && user.getAnalyticsEnabled() != null) {
			return user.getAnalyticsEnabled();
		}
		return false;
	}

	public static boolean checkIfValidEmail(String email) {
		// Matches the whole string against the platform's email pattern, so leading or trailing
		// spaces make it fail.
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	public static boolean checkIfValidPassword(String password) {
		// Needs at least six characters: length 5 fails, 6 passes, and null fails.
		return password != null && password.length() > 5 ;
	}

	public static void showInvalidEmailDialog(Context context) {
		// Static, so it needs only a Context; the dismiss button has no listener and only closes
		// the dialog.
		AlertDialog alertDialog = new AlertDialog.Builder(context)
			.setTitle(R.string.dialog_bad_email_title)
			.setMessage(R.string.dialog_bad_email_message)
			.setNegativeButton(R.string.dismiss, null).create();
		alertDialog.show();
	}

	public static void showInvalidPasswordDialog(Context context) {
		AlertDialog alertDialog = new AlertDialog.Builder(context)
			.setTitle(R.string.dialog_bad_pw_title)
			.setMessage(R.string.dialog_bad_pw_message)
			.setNegativeButton(R.string.dismiss, null).create();
		alertDialog.show();
	}

	public void showWebViewInDarkModeAlert(Context context, DialogInterface.OnClickListener continueOnClickListener) {

		// A never-show-again checkbox is inflated into the dialog. Both buttons save the opt-out
		// to the user row when it is ticked, and only Continue then calls the caller's listener.
		final LayoutInflater inflater = LayoutInflater.from(context);
		View checkBoxView = inflater.inflate(R.layout.view_never_show_again_checkbox, null);
		final CheckBox checkBox = (CheckBox) checkBoxView.findViewById(R.id.skip_check_box);
		checkBox.setText(context.getString(R.string.never_show_again));

		AlertDialog alertDialog = new AlertDialog.Builder(context)
				.setTitle(R.string.dialog_web_view_dark_mode_title)
				.setMessage(R.string.dialog_web_view_dark_mode_message)
				.setView(checkBoxView)
				.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (checkBox.isChecked()) {
							// getDbUser is called at click time, so the flag goes to whichever
							// user is active when the button is pressed.
							DBUser user = getDbUser();
							user.setNeverShowWebViewInDarkModeAlertPromptAgain(true);
							user.update();
						}
					}
				})
				.setPositiveButton(R.string.continue_on, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (checkBox.isChecked()) {
							DBUser user = getDbUser();
							user.setNeverShowWebViewInDarkModeAlertPromptAgain(true);
							user.update();
						}
						// Runs after the opt-out has been saved, so the listener already sees the
						// updated row.
						continueOnClickListener.onClick(dialog, which);
					}
				}).create();
		alertDialog.show();
	}

	public void setIsSSOMigratedUser(boolean isSSOMigratedUser) {
		// Plain boolean written with apply; getIsSSOMigratedUser reads false when it was never
		// set.
		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		editor.putBoolean("UserSettingType.KEY_IS_SSO_MIGRATED_USER", isSSOMigratedUser);
		editor.apply();
	}

	public boolean getIsSSOMigratedUser() {
		return context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).getBoolean("UserSettingType.KEY_IS_SSO_MIGRATED_USER", false);
	}

	public void setIsSsoSessionRefreshed(boolean isSSOSessionRefreshed) {
		// Same pattern under its own key; unset reads as false.
		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		editor.putBoolean("KEY_IS_SSO_SESSION_REFRESHED", isSSOSessionRefreshed);
		editor.apply();
	}

	public boolean getIsSSOSessionRefreshed() {
		return context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).getBoolean("KEY_IS_SSO_SESSION_REFRESHED", false);
	}

	// KEY_CTA_JOURNALS_CARD check if CTA journal card must be shown
	public boolean getShouldShowJournalsCtaCard() {
		// Defaults to true, so the card counts as shown until false is written; logout writes true
		// back.
		return context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).getBoolean("KEY_CTA_JOURNALS_CARD", true);
	}

	// KEY_CTA_KEYWORDS_CARD check if CTA keywords card must be shown
	public boolean getShouldShowKeywordsCtaCard() {
		return context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).getBoolean("KEY_CTA_KEYWORDS_CARD", true);
	}

	// KEY_CTA_COLLECTIONS_CARD check if CTA collections card must be shown
	public boolean getShouldShowCollectionsCtaCard() {
		return context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).getBoolean("KEY_CTA_COLLECTIONS_CARD", true);
	}

	// KEY_CTA_JOURNALS_CARD to define if CTA journal card must be shown
	public void setShouldShowJournalsCtaCard(boolean showCard) {
		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		// apply writes in the background, but a read right after still sees the new value from the
		// in-memory preference map.
		editor.putBoolean("KEY_CTA_JOURNALS_CARD", showCard);
		editor.apply();
	}

	// KEY_CTA_KEYWORDS_CARD to define if CTA keywords card must be shown
	public void setShouldShowKeywordsCtaCard(boolean showCard) {
		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		editor.putBoolean("KEY_CTA_KEYWORDS_CARD", showCard);
		editor.apply();
	}

	// KEY_CTA_COLLECTIONS_CARD to define if CTA collections card must be shown
	public void setShouldShowCollectionsCtaCard(boolean showCard) {
		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		editor.putBoolean("KEY_CTA_COLLECTIONS_CARD", showCard);
		editor.apply();
	}




	// KEY_NOTIFICATIONS_REMINDER_CARD storing if Notifications Reminder Card must be shown
	public void setShouldShowNotificationsReminderCard(boolean isShouldSHowReminderCard) {
		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		editor.putBoolean("KEY_NOTIFICATIONS_REMINDER_CARD", isShouldSHowReminderCard);
		editor.apply();
	}

	public boolean getShouldShowNotificationsReminderCard() {
		// Defaults to true when unset, the same value logout writes.
		return context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).getBoolean("KEY_NOTIFICATIONS_REMINDER_CARD", true);
	}

	// KEY_NOTIFICATIONS_REMINDER_CARD_EXPIRATION_DATE storing expiration date when card must be shown again
	public DateTime getReminderCardDateExpiration() {
		// An unset value reads 0, the epoch instant, so an unset date always lies in the past.
		long datetime = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).getLong("KEY_NOTIFICATIONS_REMINDER_CARD_EXPIRATION_DATE", 0);
		return new DateTime(datetime);
	}

	public void setReminderCardDateExpiration(long epochTime) {
		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		editor.putLong("KEY_NOTIFICATIONS_REMINDER_CARD_EXPIRATION_DATE", epochTime);
		editor.apply();
	}


	// KEY_NOTIFICATIONS_REMINDER_CARD_EXPIRATION_WEEK storing expiration date when card must be shown again if dismissed before
	public DateTime getReminderCardDateWeekExpiration() {
		// Same 0 default as the date above; logout writes 0 back.
		long datetime = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).getLong("KEY_NOTIFICATIONS_REMINDER_CARD_EXPIRATION_WEEK", 0);
		return new DateTime(datetime);
	}

	public void setReminderCardDateWeekExpiration(long epochTime) {
		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		editor.putLong("KEY_NOTIFICATIONS_REMINDER_CARD_EXPIRATION_WEEK", epochTime);
		editor.apply();
	}


	// KEY_SHOULD_SHOW_NOTIFICATIONS_PERMISSIONS_MODAL storing if Notification Modal Selection must be shown
	public void setShouldShowNotificationsPermissionsModal(boolean shouldShowModal) {
		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		editor.putBoolean("KEY_SHOULD_SHOW_NOTIFICATIONS_PERMISSIONS_MODAL", shouldShowModal);
		editor.apply();
	}

	public boolean getShouldShowNotificationsPermissionsModal() {
		// Defaults to true when unset; logout writes true back.
		return context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).getBoolean("KEY_SHOULD_SHOW_NOTIFICATIONS_PERMISSIONS_MODAL", true);
	}

	// KEY_SHOULD_SHOW_NOTIFICATIONS_COLLECTIONS_MODAL storing if Collections Notifications Modal must be shown
	public void setShouldPromptCollectionsPermissionsModal(boolean shouldShowModal) {
		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		editor.putBoolean("KEY_SHOULD_SHOW_NOTIFICATIONS_COLLECTIONS_MODAL", shouldShowModal);
		editor.apply();
	}

	public boolean getShouldPromptCollectionsPermissionsModal() {
		// Defaults to false, unlike the general notifications modal flag above.
		return context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).getBoolean("KEY_SHOULD_SHOW_NOTIFICATIONS_COLLECTIONS_MODAL", false);
	}

	// KEY_SHOULD_SHOW_NOTIFICATIONS_JOURNALS_MODAL storing if Journals Notifications Modal must be shown
	public void setShouldPromptJournalsPermissionsModal(boolean shouldShowModal) {
		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		editor.putBoolean("KEY_SHOULD_SHOW_NOTIFICATIONS_JOURNALS_MODAL", shouldShowModal);
		editor.apply();
	}

	public boolean getShouldPromptJournalsPermissionsModal() {
		return context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).getBoolean("KEY_SHOULD_SHOW_NOTIFICATIONS_JOURNALS_MODAL", false);
	}

	// KEY_SHOULD_SHOW_NOTIFICATIONS_KEYWORDS_MODAL storing if Keywords Notifications Modal must be shown
	public void setShouldPromptKeywordsPermissionsModal(boolean shouldShowModal) {
		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		editor.putBoolean("KEY_SHOULD_SHOW_NOTIFICATIONS_KEYWORDS_MODAL", shouldShowModal);
		editor.apply();
	}

	public boolean getShouldPromptKeywordsPermissionsModal() {
		return context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).getBoolean("KEY_SHOULD_SHOW_NOTIFICATIONS_KEYWORDS_MODAL", false);
	}


	// KEY_NOTIFICATIONS_REMINDER_CARD_EXPIRATION_IS_ENABLED stores whether the reminder card is snoozed; a snoozed card is hidden
	public void setReminderCardDateExpirationSnoozeEnabled(boolean shouldUncheckCheckBox) {
		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		// Writes two keys: snooze on hides the reminder card and snooze off shows it. For example,
		// true stores true here and false under KEY_NOTIFICATIONS_REMINDER_CARD.
		setShouldShowNotificationsReminderCard(!shouldUncheckCheckBox);
		editor.putBoolean("KEY_NOTIFICATIONS_REMINDER_CARD_EXPIRATION_IS_ENABLED", shouldUncheckCheckBox);
		editor.apply();
	}

	public boolean getReminderCardDateExpirationSnoozeEnabled() {
		return context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).getBoolean("KEY_NOTIFICATIONS_REMINDER_CARD_EXPIRATION_IS_ENABLED", false);
	}


	// KEY_NOTIFICATIONS_CHECKBOX_ID  id of the last selected notification settings checkbox
	public Integer getNotificationSettingsCheckboxId() {
		// Unset reads 0, the same value logout writes.
		return context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).getInt("KEY_NOTIFICATIONS_CHECKBOX_ID", 0);
	}

	public void setNotificationSettingsCheckboxId(Integer notificationSettingsCheckboxId) {
		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		// The Integer is unboxed for putInt, so a null argument cannot be stored.
		editor.putInt("KEY_NOTIFICATIONS_CHECKBOX_ID", notificationSettingsCheckboxId);
		editor.apply();
	}

	// KEY_CME_OVERLAY  Check if CME overlay should be shown
	public void setCmeOverlay(boolean changeOverlay) {
		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		editor.putBoolean("KEY_CME_OVERLAY", changeOverlay);
		editor.apply();
	}

	public boolean getCmeOverlay() {
		// Defaults to true when unset; logout writes true back.
		return context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).getBoolean("KEY_CME_OVERLAY", true);
	}

	// KEY_CUSTOMIZE_FEED  Check if customize feed overlay can be shown
	public void setCustomizeFeedOverlay(boolean visible) {
		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		editor.putBoolean("KEY_CUSTOMIZE_FEED", visible);
		editor.apply();
	}

	public boolean getCustomizeFeedOverlay() {
		// Defaults to false when unset; logout writes false back.
		return context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).getBoolean("KEY_CUSTOMIZE_FEED", false);
	}


	// KEY_IS_CME_DIALOG_FIRST_TIME  Check if CME dialog is shown first time
	public void setIsCmeLaunchedFirstTime(boolean firstTime) {
		// Stored through the wrapper, unlike the plain flags above, and read back through the same
		// wrapper by its getter.
		new ObscuredSharedPreferences(context,
				context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE))
				.edit()
				.putBoolean("KEY_IS_CME_DIALOG_FIRST_TIME", firstTime)
				.apply();
	}

	public boolean getIsCmeLaunchedFirstTime() {
		return new ObscuredSharedPreferences(context,
				context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE))
				.getBoolean("KEY_IS_CME_DIALOG_FIRST_TIME", false);
	}

	// KEY_FEED_ABSTRACT_INTERACTION_COUNT  number of user interactions with feed abstracts
	public void setFeedAbstractUserInteractionCount(int interactionCount) {
		// Written through the wrapper; logout resets the count to 0.
		new ObscuredSharedPreferences(context,
				context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE))
				.edit()
				.putInt("KEY_FEED_ABSTRACT_INTERACTION_COUNT", interactionCount)
				.apply();
	}


	// KEY_FEED_DISCOVER_MORE_CARD_DISMISSED  Check if the Discover More Specialties card was dismissed
	public void setFeedCardDiscoverMoreDismissed(boolean isDismissed) {
		// Wrapped boolean; logout writes false back, and unset reads false.
		new ObscuredSharedPreferences(context,
				context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE))
				.edit()
				.putBoolean("KEY_FEED_DISCOVER_MORE_CARD_DISMISSED", isDismissed)
				.apply();
	}

	public boolean getFeedCardDiscoverMoreDismissed() {
		return new ObscuredSharedPreferences(context,
				context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE))
				.getBoolean("KEY_FEED_DISCOVER_MORE_CARD_DISMISSED", false);
	}

	// KEY_FEED_DISCOVER_MORE_CARD_INTERACTION  Check if user clicked on a card to update the specialities
	public void setFeedCardDiscoverMoreInteracted(boolean hasIntracted) {
		// Wrapped boolean; logout writes false back, and unset reads false.
		new ObscuredSharedPreferences(context,
				context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE))
				.edit()
				.putBoolean("KEY_FEED_DISCOVER_MORE_CARD_INTERACTION", hasIntracted)
				.apply();
	}

	public boolean getFeedCardDiscoverMoreInteracted() {
		return new ObscuredSharedPreferences(context,
				context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE))
				.getBoolean("KEY_FEED_DISCOVER_MORE_CARD_INTERACTION", false);
	}

	// KEY_DISCOVER_MORE_SPECIALTIES_UPDATED  Check if user clicked on a card (in the onboarding process) to update the specialities
	public void setOnboardingSpecialtiesUpdated(boolean isUpdated) {
		// The onboarding flags are not reset by logout, so their values stay in place after the
		// account changes.
		new ObscuredSharedPreferences(context,
				context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE))
				.edit()
				.putBoolean("KEY_DISCOVER_MORE_SPECIALTIES_UPDATED", isUpdated)
				.apply();
	}

	public boolean getOnboardingSpecialtiesUpdated() {
		return new ObscuredSharedPreferences(context,
				context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE))
				.getBoolean("KEY_DISCOVER_MORE_SPECIALTIES_UPDATED", false);
	}

	// KEY_DISCOVER_MORE_JOORNALS_UPDATED  Check if user clicked on a card (in the onboarding process) to update the journals
	public void setOnboardingJournalsUpdated(boolean isUpdated) {
		new ObscuredSharedPreferences(context,
				context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE))
				.edit()
				.putBoolean("KEY_DISCOVER_MORE_JOORNALS_UPDATED", isUpdated)
				.apply();
	}

	public boolean getOnboardingJournalsUpdated() {
		return new ObscuredSharedPreferences(context,
				context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE))
				.getBoolean("KEY_DISCOVER_MORE_JOORNALS_UPDATED", false);
	}

	// KEY_DISCOVER_MORE_KEYWORDS_UPDATED  Check if user clicked on a card (in the onboarding process) to update the keywords
	public void setOnboardingKeywordsUpdated(boolean isUpdated) {
		new ObscuredSharedPreferences(context,
				context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE))
				.edit()
				.putBoolean("KEY_DISCOVER_MORE_KEYWORDS_UPDATED", isUpdated)
				.apply();
	}

	public boolean getOnboardingKeywordsUpdated() {
		return new ObscuredSharedPreferences(context,
				context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE))
				.getBoolean("KEY_DISCOVER_MORE_KEYWORDS_UPDATED", false);
	}

	// KEY_DISCOVER_MORE_COLLECTIONS_UPDATED  Check if user clicked on a card (in the onboarding process) to update the collections
	public void setOnboardingCollectionsUpdated(boolean isUpdated) {
		new ObscuredSharedPreferences(context,
				context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE))
				.edit()
				.putBoolean("KEY_DISCOVER_MORE_COLLECTIONS_UPDATED", isUpdated)
				.apply();
	}

	public boolean getOnboardingCollectionsUpdated() {
		return new ObscuredSharedPreferences(context,
				context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE))
				.getBoolean("KEY_DISCOVER_MORE_COLLECTIONS_UPDATED", false);
	}

	public void setLastChangelogAppVersion(String version) {
		new ObscuredSharedPreferences(context,
				context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE))
				.edit()
				.putString("KEY_LAST_CHANGELOG_APP_VERSION", version)
				.apply();
	}

	public String getLastChangelogAppVersion() {
		// Unset reads as an empty string rather than null.
		return new ObscuredSharedPreferences(context,
				context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE))
				.getString("KEY_LAST_CHANGELOG_APP_VERSION", "");
	}

	//KEY_CTA_JOURNALS_EXPIRATION_DATE KEY_CTA_KEYWORDS_EXPIRATION_DATE KEY_CTA_COLLECTIONS_EXPIRATION_DATE storing expiration date when card must be shown again if dismissed before
	public DateTime getJournalsCtaCardDateExpiration() {
		// Each of the three CTA expiry dates reads 0 when unset, giving the epoch instant; logout
		// writes 0 to all three.
		long datetime = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).getLong("KEY_CTA_JOURNALS_EXPIRATION_DATE", 0);
		return new DateTime(datetime);
	}

	public void setJournalsCtaCardDateExpiration(long epochTime) {
		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		editor.putLong("KEY_CTA_JOURNALS_EXPIRATION_DATE", epochTime);
		editor.apply();
	}

	public DateTime getKeywordsCtaCardDateExpiration() {
		long datetime = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).getLong("KEY_CTA_KEYWORDS_EXPIRATION_DATE", 0);
		return new DateTime(datetime);
	}

	public void setKeywordsCtaCardDateExpiration(long epochTime) {
		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		editor.putLong("KEY_CTA_KEYWORDS_EXPIRATION_DATE", epochTime);
		editor.apply();
	}

	public DateTime getCollectionsCtaCardDateExpiration() {
		long datetime = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).getLong("KEY_CTA_COLLECTIONS_EXPIRATION_DATE", 0);
		return new DateTime(datetime);
	}

	public void setCollectionsCtaCardDateExpiration(long epochTime) {
		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		editor.putLong("KEY_CTA_COLLECTIONS_EXPIRATION_DATE", epochTime);
		editor.apply();
	}

	// KEY_WONT_SUGGEST_COLLECTION_CTA_CARD set collection values
	public List<String> getWontSuggestCollections() {
		// Copies the stored set into a new list, so callers can change it freely; its order
		// follows the set and is not fixed.
		SharedPreferences shared = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE);
		List<String> wontSuggestCollection = new ArrayList<>();
		Set<String> saved = shared.getStringSet("KEY_WONT_SUGGEST_COLLECTION_CTA_CARD", null);
		if (saved != null) {
			wontSuggestCollection = new ArrayList<>(saved);
		}
		return wontSuggestCollection;
	}

	public void setWontSuggestCollections(String id) {
		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		// Copies into a fresh HashSet before adding, leaving the stored set instance unmodified;
		// adding an id already present leaves the contents unchanged.
		Set<String> wontSuggestCollection = new HashSet<>(getWontSuggestCollections());
		wontSuggestCollection.add(id);
		editor.putStringSet("KEY_WONT_SUGGEST_COLLECTION_CTA_CARD", wontSuggestCollection);
		editor.apply();
	}

	public void removeFromWontSuggestedCollections(String id) {
		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		Set<String> wontSuggestCollection = new HashSet<>(getWontSuggestCollections());
		// Removing an id that is not present stores the same contents back.
		wontSuggestCollection.remove(id);
		editor.putStringSet("KEY_WONT_SUGGEST_COLLECTION_CTA_CARD", wontSuggestCollection);
		editor.apply();
	}

	public void clearWontSuggestCollections() {
		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		// Stores an empty set, so the getter then returns an empty list.
		Set<String> wontSuggestCollection =  new HashSet<>();
		editor.putStringSet("KEY_WONT_SUGGEST_COLLECTION_CTA_CARD", wontSuggestCollection);
		editor.apply();
	}


	// KEY_ONE_TRUST_TARGETING_COOKIE
	public void setOneTrustTargetingCookie(boolean isAccepted) {
		SharedPreferences.Editor editor = context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).edit();
		// Plain boolean written with apply; logout does not reset it.
		editor.putBoolean("KEY_ONE_TRUST_TARGETING_COOKIE", isAccepted);
		editor.apply();
	}

	public boolean getOneTrustTargetingCookie() {
		// Defaults to false when unset.
		return context.getSharedPreferences("com.obtador.readbyqxmd.data.bi", Context.MODE_PRIVATE).getBoolean("KEY_ONE_TRUST_TARGETING_COOKIE", false);
	}

}
