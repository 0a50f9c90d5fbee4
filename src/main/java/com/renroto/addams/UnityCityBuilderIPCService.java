/*
 * Serves a binder whose methods each pass their arguments straight to a static native function
 * with the same name plus a leading underscore, and return its result unchanged. MainUnityActivity
 * binds to this service and calls the binder through its interface. No checks, defaults or
 * exception handling sit between the binder and the native side, so return values such as -1 or
 * null come directly from native code. Calls arriving from another process run on binder pool
 * threads, not on the main thread.
 */
package com.renroto.addams;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class UnityCityBuilderIPCService extends Service {

	/**
	 * A single final Stub is created with the service and handed to every client that binds.
	 */
	private final UnityCityBuilderIPCInterface.Stub binder = new UnityCityBuilderIPCInterface.Stub()
	{
		// Void methods such as win and loss give the caller nothing back; results are acted on
		// only in native code.
		public void win( int level, int stars, int score)
		{
			_win(level, stars, score);
		}
		

		public void loss( int level, int moves )
		{
			_loss( level, moves );
		}
		

		// Getter methods return whatever the native side reports; MainUnityActivity falls back to
		// its own defaults only when it is unbound or a call fails.
		public int getLevel()
		{
			return _getLevel();
		}

		public String getLanguage()
		{
			return _getLanguage();
		}
		
		public boolean canUseQAMenu()
		{
			return _canUseQAMenu();
		}

		public int getHardCurrency() {
			return _getHardCurrency();
		}

		public int getSoftCurrency() {
			return _getSoftCurrency();
		}

		// The spent amount and result pass through unchanged; the meaning of the returned int is
		// decided natively.
		public int spendHardCurrency(int amount) {
			return _spendHardCurrency(amount);
		}

		public int spendSoftCurrency(int amount) {
			return _spendSoftCurrency(amount);
		}

		// The float wait time is forwarded as is, without range checks.
		public boolean consumeLife(final float waitMinutes) {
			return _consumeLife(waitMinutes);
		}
		
		public int getOutOfMovesPrice(){
			return _getOutOfMovesPrice();
		}
		
		public int getShovelPowerUpCount(){
			return _getShovelPowerUpCount();
		}

		public int getRakePowerUpCount(){
			return _getRakePowerUpCount();
		}

		public int getGlovesPowerUpCount(){
			return _getGlovesPowerUpCount();
		}
		
		public boolean consumeShovelPowerUp(){
			return _consumeShovelPowerUp();
		}

		public boolean consumeRakePowerUp(){
			return _consumeRakePowerUp();
		}
		
		public boolean consumeGlovesPowerUp(){
			return _consumeGlovesPowerUp();
		}
		
		public String getLevelFileContents(){
			return _getLevelFileContents();
		}
		
		public String getOutOfMovesCurrency(){
			return _getOutOfMovesCurrency();
		}
		
		public String getLocalizedEventName(){
			return _getLocalizedEventName();
		}

		public boolean isFireworkBoosterSelected(){
			return _isFireworkBoosterSelected();
		}

		public boolean isBombBoosterSelected(){
			return _isBombBoosterSelected();
		}

		public boolean isCrystalBallBoosterSelected(){
			return _isCrystalBallBoosterSelected();
		}

		public boolean consumeSelectedBoosters(){
			return _consumeSelectedBoosters();
		}
		
		public int getShovelCost(){
			return _getShovelCost();
		}

		public int getRakeCost(){
			return _getRakeCost();
		}

		public int getGlovesCost(){
			return _getGlovesCost();
		}
		
		public int getShovelSaleQty(){
			return _getShovelSaleQty();
		}

		public int getRakeSaleQty(){
			return _getRakeSaleQty();
		}

		public int getGlovesSaleQty(){
			return _getGlovesSaleQty();
		}
		
		public boolean addShovels(int qty){
			return _addShovels(qty);
		}

		public boolean addRakes(int qty){
			return _addRakes(qty);
		}

		public boolean addGloves(int qty){
			return _addGloves(qty);
		}

		public boolean showConfirmations() {
			return _showConfirmations();
		}
		
		// The index is not range-checked here before it reaches native code.
		public String getPowerUpName(int index){
			return _getPowerUpName(index);
		}

		public String getPowerUpDescription(int index){
			return _getPowerUpDescription(index);
		}

		public void trackSpentHCForPowerUps(int amount, int outOfPowerUpQty){
			_trackSpentHCForPowerUps(amount, outOfPowerUpQty);
		}

		public void trackSpentHCForExtraMoves(int amount, int outOfMovesQty){
			_trackSpentHCForExtraMoves(amount, outOfMovesQty);
		}

		// Called from MainUnityActivity's backToGame, onUnityPlayerUnloaded and
		// onUnityPlayerQuitted.
		public void onBackToGame(){
			_onBackToGame();
		}

		public void onUnload(){
			_onUnload();
		}
		
		public void onQuit(){
			_onQuit();
		}


	};
	
	/**
	 * The intent is not inspected, so every bind receives the same binder.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		Log.d("CBMatch3IPCService", "lala onBind");
		return binder;
	}
	
    /**
     * Each native method must be linked before its first call, or the JVM throws
     * UnsatisfiedLinkError when the binder method that forwards to it runs.
     */
    private static native void     _win( int level, int stars, int score );
    private static native void     _loss( int level, int moves );
    private static native int      _getLevel();
    private static native String   _getLanguage();
    private static native boolean  _canUseQAMenu();
    private static native int      _getOutOfMovesPrice();
    private static native int      _getHardCurrency();
    private static native int      _getSoftCurrency();
    private static native int      _spendHardCurrency(int amount);
    private static native int      _spendSoftCurrency(int amount);
    private static native boolean  _consumeLife(final float waitMinutes);
    private static native int      _getShovelPowerUpCount();
    private static native int 	   _getRakePowerUpCount();
    private static native int      _getGlovesPowerUpCount();
    private static native String	_getLevelFileContents();
    private static native String  _getOutOfMovesCurrency();
    private static native String  _getLocalizedEventName();
    private static native boolean  _isFireworkBoosterSelected();
    private static native boolean  _isBombBoosterSelected();
    private static native boolean  _isCrystalBallBoosterSelected();
    private static native boolean  _consumeSelectedBoosters();
    private static native boolean  _consumeShovelPowerUp();
    private static native boolean  _consumeRakePowerUp();
    private static native boolean  _consumeGlovesPowerUp();
    private static native int      _getShovelCost();
    private static native int      _getRakeCost();
    private static native int      _getGlovesCost();
    private static native int      _getShovelSaleQty();
    private static native int      _getRakeSaleQty();
    private static native int      _getGlovesSaleQty();
    private static native boolean  _addShovels(int qty);
    private static native boolean  _addRakes(int qty);
    private static native boolean  _addGloves(int qty);
    private static native boolean  _showConfirmations();
    private static native String  _getPowerUpName(int index);
    private static native String  _getPowerUpDescription(int index);
    private static native void     _trackSpentHCForPowerUps(int amount, int outOfPowerUpQty);
    private static native void     _trackSpentHCForExtraMoves(int amount, int outOfMovesQty);
    private static native void     _onBackToGame();
    private static native void     _onUnload();
    private static native void     _onQuit();
}
