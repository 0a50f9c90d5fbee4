/*
 * Static bridge between native game code and the Facebook Android SDK, handling login, sharing,
 * invites, page-like checks, friend lists and profile pictures. Calls arrive as static methods,
 * usually hop to the UI thread via runOnUiThread, and start SDK dialogs or asynchronous Graph
 * requests. Results come back through SDK callbacks and are relayed to the native methods on the
 * GL thread. All state is static and shared: the cached token and profile, the friends table, and
 * one CallbackManager used by every dialog. onCreate must run before initInterface, and the
 * activity must forward onActivityResult, or no login, share or invite callback ever fires.
 */
package com.bradaza.lib.android.facebook;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bradaza.tools.BigFatInterface;
import com.bradaza.tools.Misc;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;
import com.renroto.addams.GameApplication;
import com.renroto.addams.MainActivity;

import java.util.Arrays;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookInterface {

	/**
	 * Raw ints passed to nativeFacebookLoginDidFinish; the native receiver compares these numbers,
	 * so their values must stay in step with it.
	 */
	public static final int FBLoginFailed 		= 0;
	public static final int FBLoginCancelled 	= 1;
	public static final int FBLoginSuccessful 	= 2;
	
	/**
	 * Reused by both the invite dialog and the share dialog callbacks.
	 */
	public static final int FBShareCompleted 	= 0;
	public static final int FBShareCancelled 	= 1;
	public static final int FBShareFailed 		= 2;

	/**
	 * Found means the Graph likes query returned a non-empty data array.
	 */
	public static final int FBLikeCheckFound 	   = 0;
	public static final int FBLikeCheckNotFound   = 1;
	public static final int FBLikeCheckFailed 	   = 2;

	/**
	 * Set true only at the end of initialize and cleared by reset(true); initInterface checks it
	 * to tear down an earlier setup before building a new one.
	 */
	static boolean 				initialized;
	/**
	 * One manager receives the login, invite and share callbacks; it is null until initialize runs
	 * and again after reset(true), and onActivityResult skips forwarding while it is null.
	 */
	static CallbackManager  	callbackManager;
	static AppInviteDialog 		inviteDialog;
	static ShareDialog 			shareDialog;
	static ProfileTracker 		profileTracker;
	static AccessTokenTracker   accessTokenTracker;
	/**
	 * Cached token whose presence alone defines isLoggedIn; it is refreshed on login success, by
	 * the token tracker and by initialize, and nulled by reset.
	 */
	static AccessToken 			accessToken;
	static Profile 				profile;
	
	/**
	 * Friend id to name, accumulated across paged friend requests; a repeated id overwrites its
	 * earlier name.
	 */
	static Hashtable<String, String> friendsTable;
	
	public FacebookInterface() {
	};
	
	/**
	 * Calls reset before SDK init so a fresh friends table exists and any trackers left from an
	 * earlier activity are stopped.
	 */
	public static void onCreate() {
		reset(true);
		FacebookSdk.sdkInitialize(Misc.ACTIVITY_CONTEXT);
	}
	
	public static void initialize() {
		callbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

			@Override
			public void onSuccess(LoginResult loginResult) {
				accessToken = AccessToken.getCurrentAccessToken();
				profile = Profile.getCurrentProfile();
				facebookLoginDidFinish(FBLoginSuccessful);
			}

			@Override
			public void onCancel() {
				facebookLoginDidFinish(FBLoginCancelled);
			}

			@Override
			public void onError(FacebookException exception) {
				facebookLoginDidFinish(FBLoginFailed);
			}

		});

		inviteDialog = new AppInviteDialog(Misc.ACTIVITY_CONTEXT);
		inviteDialog.registerCallback(callbackManager, new FacebookCallback<AppInviteDialog.Result>() {

			@Override
			public void onSuccess(AppInviteDialog.Result result) {
				facebookInviteFriendsDidFinish(FBShareCompleted);
			}

			@Override
			public void onCancel() {
				facebookInviteFriendsDidFinish(FBShareCancelled);
			}

			@Override
			public void onError(FacebookException exception) {
				facebookInviteFriendsDidFinish(FBShareFailed);
			}

		});

		shareDialog = new ShareDialog(Misc.ACTIVITY_CONTEXT);
		shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {

			@Override
			public void onSuccess(Sharer.Result result) {
				facebookShareDidFinish(FBShareCompleted);
			}

			@Override
			public void onCancel() {
				facebookShareDidFinish(FBShareCancelled);
			}

			@Override
			public void onError(FacebookException exception) {
				facebookShareDidFinish(FBShareFailed);
			}

		});

		// Only a non-null new profile notifies native code; a null one, as after logout, just
		// clears the cache silently.
		profileTracker = new ProfileTracker() {
			
			@Override
			protected void onCurrentProfileChanged(Profile oldProfile, Profile newProfile) {
				profile = newProfile;
				
				if ( profile != null ) {
					facebookProfileDidBecomeAvailable();
				}
				
			}
			
		};
		accessTokenTracker = new AccessTokenTracker() {

			@Override
			protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
				accessToken = AccessToken.getCurrentAccessToken();
			}
			
		};
		// Seeds the cache so a session the SDK already holds counts as logged in without a new
		// login flow.
		accessToken = AccessToken.getCurrentAccessToken();
		profile = Profile.getCurrentProfile();
		
		initialized = true;
	}
	
	/**
	 * clearListeners false, as used by logout, keeps the callback manager and dialogs, so a later
	 * login or share still reports back; true also stops both trackers and drops every SDK object.
	 */
	public static void reset(boolean clearListeners) {
		accessToken = null;
		profile = null;
		
		if (friendsTable != null) {
			friendsTable.clear();
		}
		// A new table is made even when none existed, so getFriendList can read it after onCreate
		// without a null check.
		friendsTable = new Hashtable<String, String>();

		if ( clearListeners ) {
			initialized = false;
			callbackManager = null;
			inviteDialog = null;
			shareDialog = null;
			
	        if (profileTracker != null) {
	        	profileTracker.stopTracking();
	        	profileTracker = null;
	        }

			if (accessTokenTracker != null) {
				accessTokenTracker.stopTracking();
				accessTokenTracker = null;
			}
			
		}
	}
	
	public static void onResume() {
	    AppEventsLogger.activateApp(GameApplication.APP_INSTANCE);
	}

	public static void onPause() {
	    AppEventsLogger.deactivateApp(GameApplication.APP_INSTANCE);
	}

	/**
	 * Stops the trackers but keeps their references, unlike reset(true), which also nulls them.
	 */
	public static void onDestroy() {
		if (profileTracker != null) {
        	profileTracker.stopTracking();
        }

		if (accessTokenTracker != null) {
			accessTokenTracker.stopTracking();
		}
	}
	
	/**
	 * The SDK delivers login, share and invite results through this forwarding; the null check
	 * covers results arriving before initialize or after reset(true).
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ( callbackManager != null ) {
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Setting redirect false makes the Graph call answer with JSON holding data.url instead of the
	 * image itself; that URL goes to DownloadImageTask, which then does the downloading. Failures
	 * here reach native code only when callDelegate is true.
	 */
	private static void requestProfilePictureUrl(final String userId, final int width, final int height, final boolean callDelegate) {

		final String requestPath = "/" + userId + "/picture";
		
		Bundle params = new Bundle(); 
		params.putString("fields","url"); 
		params.putBoolean("redirect", false);
		params.putString("type", "normal"); 
		params.putInt("width", width);
		params.putInt("height", height);
		
		GraphRequest request = new GraphRequest(accessToken, requestPath, params, HttpMethod.GET, new GraphRequest.Callback() {

			@Override
			public void onCompleted(GraphResponse response) {
				
				if ( response.getError() != null && callDelegate ) {
					facebookProfilePictureDidFinishDownloading(userId, false);
					return;
				}
				
				JSONObject rootObj = response.getJSONObject();
				
				try {
					
					// A response with no JSON body is treated as a failure, the same as a parse
					// error.
					if ( rootObj != null ) {
						JSONObject dataObj = rootObj.getJSONObject("data");
						
						String imageUrl = dataObj.getString("url");
						
						(new DownloadImageTask(userId, width, height, callDelegate)).execute(imageUrl);
						return;
					}

					if ( callDelegate ) {
						facebookProfilePictureDidFinishDownloading(userId, false);
					}
				}
				catch (JSONException e) {
					if ( callDelegate ) {
						facebookProfilePictureDidFinishDownloading(userId, false);
					}
				}
				
			} 
			
		});

		request.executeAsync();
	}
	
	/**
	 * Fetches one page of friends and, when the page is full, asks for the next. With limit 25:
	 * offset 0 returns 25, so offset 25 is requested; it returns 10, so success is reported. If
	 * the total is an exact multiple of the limit, one last request returns 0 and ends the chain.
	 * delegateP is passed through to native code unchanged.
	 */
	private static void requestFriendsInfo(final long delegateP, final int offset, final int limit) {
		
		GraphRequest request = GraphRequest.newMyFriendsRequest(accessToken, new GraphRequest.GraphJSONArrayCallback() {
			
			@Override
			public void onCompleted(JSONArray objects, GraphResponse response) {
				
				if ( response.getError() != null ) {
					facebookFriendListDidFinishDownloading(delegateP, false);
					return;
				}
				
				try {
					for ( int i=0; i<objects.length(); i++ ) {
						JSONObject itemObj = objects.getJSONObject(i);
						String key = itemObj.getString("id");
						String value = itemObj.getString("name");
						friendsTable.put(key, value);
					}
					
					// A page shorter than the limit, including an empty one, ends the chain and
					// reports success.
					if ( objects.length() == limit ) {
						/// the count reached the limit, so there are probably more friends to fetch
						requestFriendsInfo(delegateP, offset+limit, limit);
					}
					else {
						facebookFriendListDidFinishDownloading(delegateP, true);
					}
				}
				catch(Exception e){
					BigFatInterface.crashlyticsLogException(e);
					facebookFriendListDidFinishDownloading(delegateP, false);
				}
				
			}
			
		});
		
		// Paging values are attached after the request is built but before it is executed.
		Bundle params = new Bundle();
		params.putInt("offset", offset);
		params.putInt("limit", limit);
		
		request.setParameters(params);
		request.executeAsync();
	}
	
	/**
	 * Asks whether the logged-in user likes the given page and reports one of the FBLikeCheck
	 * codes on the GL thread.
	 */
	private static void requestLikes(final String fbPageId) {
		
		final String requestPath = "/me/likes/" + fbPageId;
		
		GraphRequest request = new GraphRequest(accessToken, requestPath, null, HttpMethod.GET, new GraphRequest.Callback() {

			@Override
			public void onCompleted(GraphResponse response) {
				
				if ( response.getError() != null ){ 
					facebookLikeCheckDidFinish(FBLikeCheckFailed);
					return;
				}
				
				JSONObject rootObj = response.getJSONObject();

				try {
					
					JSONArray dataObj = rootObj.getJSONArray("data");
					
					int result = (dataObj.length() > 0) ? FBLikeCheckFound : FBLikeCheckNotFound;
					
					facebookLikeCheckDidFinish(result);
				}
				catch (JSONException e) {
					facebookLikeCheckDidFinish(FBLikeCheckFailed);
				}
			}	
		});
		request.executeAsync();
	}
	
	
	/**
	 * Tearing down first stops the old trackers and drops the old dialogs before new ones are
	 * registered on a fresh callback manager.
	 */
	public static void initInterface() {
		
		if ( initialized ) {
			reset(true);
		}
		
		initialize();
	}
	
	/**
	 * The result comes back asynchronously through the LoginManager callback registered in
	 * initialize, by way of onActivityResult.
	 */
	public static void login(final String[] permissions) {
		
		Misc.ACTIVITY_CONTEXT.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {

				LoginManager.getInstance().logInWithReadPermissions(Misc.ACTIVITY_CONTEXT, Arrays.asList(permissions));
			}
			
		});
		
	}
	
	/**
	 * reset(false) clears the cached token, profile and friends immediately, so isLoggedIn is
	 * false at once, while the SDK logout itself runs later on the UI thread.
	 */
	public static void logout() {

		reset(false);
		
		Misc.ACTIVITY_CONTEXT.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				LoginManager.getInstance().logOut();
			}
			
		});
	}
	
	
	/**
	 * Checks only that a token is cached, not whether it has expired.
	 */
	public static boolean isLoggedIn() {
		return accessToken != null;
	}
	
	public static boolean hasPermission(String permission) {
		if ( isLoggedIn() ) {
			return accessToken.getPermissions().contains(permission);
		}
		return false;
	}
	
	/**
	 * Returns an empty string when logged out.
	 */
	public static String getUserId() {
		if ( isLoggedIn() ) {
			return accessToken.getUserId();
		}
		return "";
	}
	
	/**
	 * Depends on the cached profile, which can still be null just after login until the profile
	 * tracker delivers it.
	 */
	public static String getUserName() {
		if ( profile != null ) {
			return profile.getName();
		}
		return "";
	}
	
	/**
	 * Does nothing and sends no callback when the dialog cannot be shown or initialize has not
	 * run.
	 */
	public static void inviteFriend(final String appLinkUrl, final String previewImageUrl) {
		
		Misc.ACTIVITY_CONTEXT.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				boolean OK = AppInviteDialog.canShow();

				if ( OK ) {
					if ( inviteDialog != null ) {

						AppInviteContent content = new AppInviteContent.Builder().setApplinkUrl(appLinkUrl).setPreviewImageUrl(previewImageUrl).build();
						inviteDialog.show(content);
					}
				}
			}
			
		});
	}
	
	public static void checkLikes(final String facebookPageId) {

		Misc.ACTIVITY_CONTEXT.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				requestLikes(facebookPageId);
			}
			
		});
		
	}
	
	/**
	 * Like inviteFriend, nothing happens and no result is reported when link sharing is
	 * unavailable or shareDialog is null.
	 */
	public static void shareLink(final String title, final String description, final String contentURL, final String imageURL) {
		
		Misc.ACTIVITY_CONTEXT.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				boolean OK = ShareDialog.canShow(ShareLinkContent.class);

				if ( OK ) {
					if (shareDialog != null) {

						ShareLinkContent content = new ShareLinkContent.Builder().setContentTitle(title).setContentDescription(description).setContentUrl(Uri.parse(contentURL)).setImageUrl(Uri.parse(imageURL)).build();
						shareDialog.show(content);
					}
				}
			}
			
		});
	}
	
	public static void shareImage(final String caption, final String imagename) {
		
		Misc.ACTIVITY_CONTEXT.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				boolean OK = ShareDialog.canShow(SharePhotoContent.class);

				if ( OK ) {
					if (shareDialog != null) {

						// imagename is parsed as a URI and set as the photo's image URL.
						SharePhoto photo = new SharePhoto.Builder().setImageUrl(Uri.parse(imagename)).setUserGenerated(true).setCaption(caption).build();

						
						SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
						shareDialog.show(content);
					}
				}
			}
			
		});
		
	}
	
	public static void openFacebookPage(final String facebookPageId, final String facebookPageURL) {
		
		Misc.ACTIVITY_CONTEXT.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				String url = "fb://profile/" + facebookPageId;
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				if (intent.resolveActivity(Misc.ACTIVITY_CONTEXT.getPackageManager()) != null) {
				    Misc.ACTIVITY_CONTEXT.startActivity(intent);
				}
				else {
					Misc.openUrl(facebookPageURL);
				}
			}
			
		});
		
	}
	
	/**
	 * The friends table is not cleared first, so results from earlier downloads remain in it.
	 */
	public static void downloadFriends(final long delegateP, final int offset, final int limit) {
		
		Misc.ACTIVITY_CONTEXT.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				requestFriendsInfo(delegateP, offset, limit);
			}
			
		});
		
	}
	
	/**
	 * Flattens the table into alternating id and name entries, so two friends give an array of
	 * four: id, name, id, name. Pair order follows the Hashtable's key set, not the order in which
	 * friends arrived.
	 */
	public static String[] getFriendList() {
		
		String[] keyValuePairs = new String[2*friendsTable.size()];
		
		int counter = 0;
		
		for ( String key : friendsTable.keySet() ) {
			keyValuePairs[counter++] = key;
			keyValuePairs[counter++] = friendsTable.get(key);
		}
		
		return keyValuePairs;
	}
	
	public static void downloadProfileImage(final String facebookProfileId, final int width, final int height, final boolean callDelegate) {
		
		Misc.ACTIVITY_CONTEXT.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				requestProfilePictureUrl(facebookProfileId, width, height, callDelegate);
			}
			
		});
		
	}
	
	/**
	 * Each result relay posts to the GL thread so the native callback runs there instead of on the
	 * UI or network thread that produced the result.
	 */
	public static void facebookLoginDidFinish(final int result) {
		((MainActivity)Misc.ACTIVITY_CONTEXT).runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				nativeFacebookLoginDidFinish(result);
			}
			
		});
	}

	public static void facebookProfilePictureDidFinishDownloading(final String userId, final boolean success) {
		((MainActivity)Misc.ACTIVITY_CONTEXT).runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				nativeFacebookProfilePictureDidFinishDownloading(userId, success);
			}
			
		});
	}
	
	public static void facebookInviteFriendsDidFinish(final int result) {
		((MainActivity)Misc.ACTIVITY_CONTEXT).runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				nativeFacebookInviteFriendsDidFinish(result);
			}
			
		});
	}
	
	public static void facebookFriendListDidFinishDownloading(final long delegateP, final boolean success) {
		((MainActivity)Misc.ACTIVITY_CONTEXT).runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				nativeFacebookFriendListDidFinishDownloading(delegateP, success);
			}
			
		});
	}
	
	public static void facebookLikeCheckDidFinish(final int result) {
		((MainActivity)Misc.ACTIVITY_CONTEXT).runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				nativeFacebookLikeCheckDidFinish(result);
			}
			
		});
	}
	
	public static void facebookShareDidFinish(final int result) {
		((MainActivity)Misc.ACTIVITY_CONTEXT).runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				nativeFacebookShareDidFinish(result);
			}
			
		});
	}
	
	public static void facebookProfileDidBecomeAvailable() {
		((MainActivity)Misc.ACTIVITY_CONTEXT).runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				nativeFacebookProfileDidBecomeAvailable();
			}
			
		});
	}
	
	/**
	 * Implemented in native code; in this class they are called only from the GL-thread runnables
	 * above.
	 */
	public static native void nativeFacebookLoginDidFinish(int result);
	
	public static native void nativeFacebookProfilePictureDidFinishDownloading(final String userId, final boolean success);
	
	public static native void nativeFacebookInviteFriendsDidFinish(int result);
	
	public static native void nativeFacebookFriendListDidFinishDownloading(long delegateP, boolean success);
	
	public static native void nativeFacebookLikeCheckDidFinish(int result);
	
	public static native void nativeFacebookShareDidFinish(int result);
	
	public static native void nativeFacebookProfileDidBecomeAvailable();
	
}
