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
	
	UnityCityBuilderIPCInterface mInterface = null;
	
	private ServiceConnection mConnection = new ServiceConnection() {

        // Called when the connection with the service is established
        public void onServiceConnected(ComponentName className, IBinder service) {
            mInterface = UnityCityBuilderIPCInterface.Stub.asInterface(service);
        }

        // Called when the connection with the service disconnects unexpectedly
        public void onServiceDisconnected(ComponentName className) {
        	mInterface = null;
        }
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("UnityMain", "OnCreate");
		bindService(new Intent(this, UnityCityBuilderIPCService.class), mConnection, Context.BIND_AUTO_CREATE);	
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindService(mConnection);
	}

	@Override
	protected void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		Log.d("UnityMain", "OnNewIntent");
		setIntent(newIntent);
	}
	
	@Override
	protected void backToGame() {
		try {
			mInterface.onBackToGame();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		finish();
	}
	
	protected void win(int level, int stars, int score){
		try {
			mInterface.win(level, stars, score);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	protected void loss(int level, int moves){
		try {
			mInterface.loss(level, moves);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	protected int getLevel(){
		try {
			return mInterface.getLevel();
		} catch (RemoteException e) {
			e.printStackTrace();
			return 0;
		}
	}
	
	protected String getLanguage(){
		try {
			return mInterface.getLanguage();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected boolean canUseQAMenu(){
		try {
			return mInterface.canUseQAMenu();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	protected String getLevelFileContents(){
		try {
			return mInterface.getLevelFileContents();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	protected String getLocalizedEventName(){
		try {
			return mInterface.getLocalizedEventName();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	protected int getHardCurrency(){
		try {
			return mInterface.getHardCurrency();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	protected int getSoftCurrency(){
		try {
			return mInterface.getSoftCurrency();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	protected int getOutOfMovesPrice(){
		try {
			return mInterface.getOutOfMovesPrice();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 999;
	}
	
	protected String getOutOfMovesCurrency(){
		try {
			return mInterface.getOutOfMovesCurrency();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	protected int spendHardCurrency(int amount){
		try {
			return mInterface.spendHardCurrency(amount);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}
	protected int spendSoftCurrency(int amount){
		try {
			return mInterface.spendSoftCurrency(amount);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	protected boolean consumeLife(final float waitMinutes) {
		try {
			return mInterface.consumeLife(waitMinutes);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	protected int getShovelPowerUpCount(){
		try {
			return mInterface.getShovelPowerUpCount();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	protected int getRakePowerUpCount(){
		try {
			return mInterface.getRakePowerUpCount();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	protected int getGlovesPowerUpCount(){
		try {
			return mInterface.getGlovesPowerUpCount();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	protected boolean isFireworkBoosterSelected(){
		try {
			return mInterface.isFireworkBoosterSelected();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	protected boolean isBombBoosterSelected(){
		try {
			return mInterface.isBombBoosterSelected();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	protected boolean isCrystalBallBoosterSelected(){
		try {
			return mInterface.isCrystalBallBoosterSelected();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	protected boolean consumeSelectedBoosters(){
		try {
			return mInterface.consumeSelectedBoosters();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	protected boolean consumeShovelPowerUp(){
		try {
			return mInterface.consumeShovelPowerUp();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	protected boolean consumeRakePowerUp(){
		try {
			return mInterface.consumeRakePowerUp();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	protected boolean consumeGlovesPowerUp(){
		try {
			return mInterface.consumeGlovesPowerUp();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	protected int getShovelCost(){
		try {
			return mInterface.getShovelCost();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 999;
	}

	protected int getRakeCost(){
		try {
			return mInterface.getRakeCost();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 999;
	}

	protected int getGlovesCost(){
		try {
			return mInterface.getGlovesCost();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 999;
	}

	protected int getShovelSaleQty(){
		try {
			return mInterface.getShovelSaleQty();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	protected int getRakeSaleQty(){
		try {
			return mInterface.getRakeSaleQty();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	protected int getGlovesSaleQty(){
		try {
			return mInterface.getGlovesSaleQty();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return 0;
	}

	protected boolean addShovels(int qty) {
		try {
			return mInterface.addShovels(qty);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	protected boolean addRakes(int qty){
		try {
			return mInterface.addRakes(qty);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	protected boolean addGloves(int qty){
		try {
			return mInterface.addGloves(qty);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	protected boolean showConfirmations(){
		try {
			return mInterface.showConfirmations();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return true;
	}

	protected String getPowerUpName(int index){
		try {
			return mInterface.getPowerUpName(index);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return "";
	}

	protected String getPowerUpDescription(int index){
		try {
			return mInterface.getPowerUpDescription(index);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return "";
	}

	protected void trackSpentHCForPowerUps(int amount, int outOfPowerUpQty){
		try {
			mInterface.trackSpentHCForPowerUps(amount, outOfPowerUpQty);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	protected void trackSpentHCForExtraMoves(int amount, int outOfMovesQty){
		try {
			mInterface.trackSpentHCForExtraMoves(amount, outOfMovesQty);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUnityPlayerUnloaded() {
		try {
			mInterface.onUnload();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUnityPlayerQuitted() {
		try {
			mInterface.onQuit();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void UnloadUnity() {
		Intent intent = new Intent(MainActivity.getInstance(), MainUnityActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("doQuit", true);
		startActivity(intent);
	}
	
	public static void RunUnity(){
		Activity activity = MainActivity.getInstance();
		Log.d("Unity", "Loading");
		Intent intent = new Intent(activity, MainUnityActivity.class);
	    
	    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	    activity.startActivityForResult(intent, 1);
	    Log.d("Unity", "Loaded");
	}
}
