/*
 * Hosts the Unity player screen and relays its game hooks to a bound service. onCreate binds to
 * UnityCityBuilderIPCService, the connection callback stores the returned interface in mInterface,
 * and onDestroy unbinds. Each hook checks mInterface, calls the remote method of the same name and
 * returns its answer. If the interface is null or the call throws RemoteException, the trace is
 * printed and the hook returns a fixed fallback. RunUnity and UnloadUnity start this activity with
 * FLAG_ACTIVITY_REORDER_TO_FRONT, using MainActivity's instance as the intent context.
 */
package com.renroto.addams;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.renroto.unity.OverrideUnityActivity;

public class MainUnityActivity extends OverrideUnityActivity {
	
	// Null until the binding connects and after it drops; the hooks then answer their defaults.
	UnityCityBuilderIPCInterface mInterface = null;
	
	/**
	 * The same connection object must be passed to bindService and unbindService, so it is kept in
	 * a field instead of being created per call.
	 */
	private ServiceConnection mConnection = new ServiceConnection() {

        // Called when the connection with the service is established
        public void onServiceConnected(ComponentName className, IBinder service) {
            // asInterface returns the local Stub when the binder lives in this process, and
            // otherwise a proxy whose calls can throw RemoteException.
            mInterface = UnityCityBuilderIPCInterface.Stub.asInterface(service);
        }

        // Called when the connection with the service disconnects unexpectedly
        public void onServiceDisconnected(ComponentName className) {
        	mInterface = null;
        }
    };

	/**
	 * Binding is asynchronous, so hooks Unity calls before onServiceConnected runs find mInterface
	 * null and get their fallbacks.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("UnityMain", "OnCreate");
		// BIND_AUTO_CREATE starts the service if it is not already running, and keeps it alive
		// while this binding exists.
		bindService(new Intent(this, UnityCityBuilderIPCService.class), mConnection, Context.BIND_AUTO_CREATE);	
	}

	/**
	 * Pairs with the bindService call in onCreate; Android throws IllegalArgumentException when
	 * unbinding a connection that is not bound.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindService(mConnection);
	}

	@Override
	protected void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		Log.d("UnityMain", "OnNewIntent");
		// Replaces the stored intent so later getIntent() calls see the newest extras, such as the
		// doQuit flag UnloadUnity sends.
		setIntent(newIntent);
	}
	
	/**
	 * The service is told first and the activity finishes afterwards; finish() runs even when no
	 * interface is bound or the remote call fails.
	 */
	@Override
	protected void backToGame() {
		try {
			if (mInterface != null) mInterface.onBackToGame();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		finish();
	}
	
	/**
	 * Result reports are dropped without notice when the service is not connected.
	 */
	protected void win(int level, int stars, int score){
		try {
			if (mInterface != null) mInterface.win(level, stars, score);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	protected void loss(int level, int moves){
		try {
			if (mInterface != null) mInterface.loss(level, moves);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike the hooks below, the catch returns its own value; both paths give 0, for example
	 * level 0 when the binding has not connected yet.
	 */
	protected int getLevel(){
		try {
			return mInterface != null ? mInterface.getLevel() : 0;
		} catch (RemoteException e) {
			e.printStackTrace();
			return 0;
		}
	}
	
	/**
	 * String hooks give null when unbound or failing, so callers must null-check the result.
	 */
	protected String getLanguage(){
		try {
			if (mInterface != null) return mInterface.getLanguage();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected boolean canUseQAMenu(){
		try {
			if (mInterface != null) return mInterface.canUseQAMenu();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	protected String getLevelFileContents(){
		try {
			if (mInterface != null) return mInterface.getLevelFileContents();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	protected String getLocalizedEventName(){
		try {
			if (mInterface != null) return mInterface.getLocalizedEventName();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Currency balances fall back to 0, so a disconnected service reads as an empty wallet.
	 */
	protected int getHardCurrency(){
		try {
			if (mInterface != null) return mInterface.getHardCurrency();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	protected int getSoftCurrency(){
		try {
			if (mInterface != null) return mInterface.getSoftCurrency();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * Prices fall back to 999 rather than 0, so an unreachable service yields a high price instead
	 * of a free purchase.
	 */
	protected int getOutOfMovesPrice(){
		try {
			if (mInterface != null) return mInterface.getOutOfMovesPrice();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 999;
	}
	
	protected String getOutOfMovesCurrency(){
		try {
			if (mInterface != null) return mInterface.getOutOfMovesCurrency();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * -1 is the fallback when the spend could not be sent, for example spendHardCurrency(50) with
	 * no binding returns -1.
	 */
	protected int spendHardCurrency(int amount){
		try {
			if (mInterface != null) return mInterface.spendHardCurrency(amount);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}
	protected int spendSoftCurrency(int amount){
		try {
			if (mInterface != null) return mInterface.spendSoftCurrency(amount);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * Returns false when unbound, the same value a refused request from the service would give.
	 */
	protected boolean consumeLife(final float waitMinutes) {
		try {
			if (mInterface != null) return mInterface.consumeLife(waitMinutes);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Power-up counts fall back to 0.
	 */
	protected int getShovelPowerUpCount(){
		try {
			if (mInterface != null) return mInterface.getShovelPowerUpCount();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	protected int getRakePowerUpCount(){
		try {
			if (mInterface != null) return mInterface.getRakePowerUpCount();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	protected int getGlovesPowerUpCount(){
		try {
			if (mInterface != null) return mInterface.getGlovesPowerUpCount();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Booster selections read as not selected when the service is unreachable.
	 */
	protected boolean isFireworkBoosterSelected(){
		try {
			if (mInterface != null) return mInterface.isFireworkBoosterSelected();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	protected boolean isBombBoosterSelected(){
		try {
			if (mInterface != null) return mInterface.isBombBoosterSelected();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	protected boolean isCrystalBallBoosterSelected(){
		try {
			if (mInterface != null) return mInterface.isCrystalBallBoosterSelected();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	protected boolean consumeSelectedBoosters(){
		try {
			if (mInterface != null) return mInterface.consumeSelectedBoosters();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * A failed or unsent consume returns false.
	 */
	protected boolean consumeShovelPowerUp(){
		try {
			if (mInterface != null) return mInterface.consumeShovelPowerUp();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	protected boolean consumeRakePowerUp(){
		try {
			if (mInterface != null) return mInterface.consumeRakePowerUp();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	protected boolean consumeGlovesPowerUp(){
		try {
			if (mInterface != null) return mInterface.consumeGlovesPowerUp();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Costs share the 999 fallback used by getOutOfMovesPrice.
	 */
	protected int getShovelCost(){
		try {
			if (mInterface != null) return mInterface.getShovelCost();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 999;
	}

	protected int getRakeCost(){
		try {
			if (mInterface != null) return mInterface.getRakeCost();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 999;
	}

	protected int getGlovesCost(){
		try {
			if (mInterface != null) return mInterface.getGlovesCost();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 999;
	}

	protected int getShovelSaleQty(){
		try {
			if (mInterface != null) return mInterface.getShovelSaleQty();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	protected int getRakeSaleQty(){
		try {
			if (mInterface != null) return mInterface.getRakeSaleQty();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	protected int getGlovesSaleQty(){
		try {
			if (mInterface != null) return mInterface.getGlovesSaleQty();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Additions report false when they could not be delivered.
	 */
	protected boolean addShovels(int qty) {
		try {
			if (mInterface != null) return mInterface.addShovels(qty);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	protected boolean addRakes(int qty){
		try {
			if (mInterface != null) return mInterface.addRakes(qty);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	protected boolean addGloves(int qty){
		try {
			if (mInterface != null) return mInterface.addGloves(qty);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * This flag falls back to true, the opposite of the other boolean hooks.
	 */
	protected boolean showConfirmations(){
		try {
			if (mInterface != null) return mInterface.showConfirmations();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Names and descriptions fall back to an empty string, not null like the other string hooks.
	 */
	protected String getPowerUpName(int index){
		try {
			if (mInterface != null) return mInterface.getPowerUpName(index);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return "";
	}

	protected String getPowerUpDescription(int index){
		try {
			if (mInterface != null) return mInterface.getPowerUpDescription(index);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Tracking calls are fire-and-forget; nothing is returned or retried.
	 */
	protected void trackSpentHCForPowerUps(int amount, int outOfPowerUpQty){
		try {
			if (mInterface != null) mInterface.trackSpentHCForPowerUps(amount, outOfPowerUpQty);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	protected void trackSpentHCForExtraMoves(int amount, int outOfMovesQty){
		try {
			if (mInterface != null) mInterface.trackSpentHCForExtraMoves(amount, outOfMovesQty);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Relays the Unity player's unload and quit events to the service as onUnload and onQuit.
	 */
	@Override
	public void onUnityPlayerUnloaded() {
		try {
			if (mInterface != null) mInterface.onUnload();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUnityPlayerQuitted() {
		try {
			if (mInterface != null) mInterface.onQuit();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * REORDER_TO_FRONT brings a running instance of this activity forward instead of creating a
	 * new one, so the doQuit extra reaches it through onNewIntent.
	 */
	public void UnloadUnity() {
		Intent intent = new Intent(MainActivity.getInstance(), MainUnityActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("doQuit", true);
		startActivity(intent);
	}
	
	/**
	 * The launch uses request code 1 on MainActivity's instance, so the result goes back to that
	 * activity; startActivityForResult only queues the launch, so "Loaded" is logged before the
	 * screen appears.
	 */
	public static void RunUnity(){
		Activity activity = MainActivity.getInstance();
		Log.d("Unity", "Loading");
		Intent intent = new Intent(activity, MainUnityActivity.class);
	    
	    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	    activity.startActivityForResult(intent, 1);
	    Log.d("Unity", "Loaded");
	}
}
