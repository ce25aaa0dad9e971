package com.lanrilor.sdk.appinfo;

import android.os.Bundle;
import android.util.Log;

import com.lanrilor.sdk.ClientAppInfo;

/**
 * Management class for the {@link com.lanrilor.sdk.ClientAppInfo} instance for applications.
 * <p>Helper methods to convert ClientAppInfo to/from Bundle
 * 
 * */
public class ClientAppInfoHelper {
	 
	/**
	 * Static helpers only; no instances.
	 */
	private ClientAppInfoHelper() {
		
	}
	
	/**
	 * Get the Bundle key-value pairs for {@link com.lanrilor.sdk.ClientAppInfo} instance. 
	 * @param clientAppInfo
	 * @return Bundle that contains the key value pairs for the input client app info,
	 *         or {@link Bundle#EMPTY} if the input is null
	 */
   public static Bundle convertAppInfoToBundle(ClientAppInfo clientAppInfo)
	{
	  Log.d("ClientAppInfoHelper", " convertAppInfoToBundle().");
	  if(clientAppInfo == null)
	  {
	      Log.d("ClientAppInfoHelper", " convertAppInfoToBundle() clientAppInfo is null.");
	      // Bundle.EMPTY is one shared instance, so callers should not add entries to it.
	      return Bundle.EMPTY;
	  }

	  Bundle aBundle = new Bundle();

	  String aPackageName = clientAppInfo.getPackageName();

	  // These key strings must match the ones read in convertBundleToAppInfo, or values come back
	  // as defaults.
	  aBundle.putString("CL_PACKAGENAME",aPackageName);
  
	  aBundle.putString("CL_VERSION", clientAppInfo.getVersion());

	  String aAppPath = clientAppInfo.getAppPath();
	  
	  aBundle.putString("CL_APP_PATH", aAppPath);
	  
	  aBundle.putInt("CL_REQUESTED_ACTION", clientAppInfo.getRequestedAction());
 
	  aBundle.putInt("CL_ELIGIBLE_ACTION", clientAppInfo.getEligibleAction());
	  
	  aBundle.putInt("CL_STATE", clientAppInfo.getState());

	  return aBundle;
	}
	
	/**
	 * Build a {@link com.lanrilor.sdk.ClientAppInfo} instance from the Bundle key-value pairs. 
	 * @param aBundle
	 * @return ClientAppInfo built from the bundle, or null if the bundle is null
	 */
	public static ClientAppInfo convertBundleToAppInfo(Bundle aBundle) {

	  Log.d("ClientAppInfoHelper", " convertBundleToAppInfo().");
	  if(aBundle == null)
	  {
		  Log.e("ClientAppInfoHelper", " convertBundleToAppInfo() : bundle is null.");
		  return null;
	  }
	  
	  // Missing keys read as 0 for the ints and null for the strings, so an empty bundle still
	  // yields an instance. The constructor order (state, path, package, version, requested,
	  // eligible) differs from the order the keys are written.
	  ClientAppInfo clientAppInfo = new ClientAppInfo(aBundle.getInt("CL_STATE"),aBundle.getString("CL_APP_PATH"),aBundle.getString("CL_PACKAGENAME"),aBundle.getString("CL_VERSION"),aBundle.getInt("CL_REQUESTED_ACTION"),aBundle.getInt("CL_ELIGIBLE_ACTION"));

	  return clientAppInfo;
	}

}
