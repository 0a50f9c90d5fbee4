/*
 * Base Unity player activity that keeps a static reference to the most recently created instance
 * and declares the hooks each concrete app must supply for levels, currencies, power-ups,
 * boosters, spend tracking and returning to the game. onCreate sets that reference after the
 * superclass setup, and onDestroy clears it only while it still points at the activity being
 * destroyed.
 */
package com.renroto.unity;

import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * This activity extends {@link UnityPlayerActivity} and is extended by Renroto Android apps.
 */
public abstract class OverrideUnityActivity extends UnityPlayerActivity
{
    /**
     * Points at the activity that was created last; cleared when that one is destroyed, so callers
     * must check for null.
     */
    public static OverrideUnityActivity instance;

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        // Set after super.onCreate, so code reading instance gets an activity whose Unity player
        // setup has already run.
        instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A newer activity created before this one is destroyed keeps its reference.
        if (instance == this) instance = null;
    }

    /**
     * Functions each app implements.
     */
    protected abstract boolean consumeLife(final float _dollarCost);
    protected abstract String getLevelFileContents();
    protected abstract int getLevel();
    protected abstract String getLanguage();
    protected abstract void win(final int _moves, final int _stars, final int _id);
    protected abstract void loss(final int _qty, final int _id);
    protected abstract String getLocalizedEventName();
    protected abstract boolean showConfirmations();
    protected abstract int getHardCurrency();
    protected abstract int getSoftCurrency();
    protected abstract int spendHardCurrency(final int _amount);
    protected abstract int spendSoftCurrency(final int _amount);
    protected abstract boolean canUseQAMenu();

    /**
     * Power-up name and description are looked up by id, while cost, owned count, sale quantity,
     * consume and add are separate methods for rake, shovel and gloves.
     */
    protected abstract String getPowerUpName(final int _id);
    protected abstract String getPowerUpDescription(final int _id);
    protected abstract int getRakeCost();
    protected abstract int getShovelCost();
    protected abstract int getGlovesCost();
    protected abstract int getRakePowerUpCount();
    protected abstract int getShovelPowerUpCount();
    protected abstract int getGlovesPowerUpCount();
    protected abstract int getRakeSaleQty();
    protected abstract int getShovelSaleQty();
    protected abstract int getGlovesSaleQty();
    protected abstract boolean consumeRakePowerUp();
    protected abstract boolean consumeShovelPowerUp();
    protected abstract boolean consumeGlovesPowerUp();
    protected abstract boolean addRakes(final int _amount);
    protected abstract boolean addShovels(final int _amount);
    protected abstract boolean addGloves(final int _amount);

    protected abstract boolean isFireworkBoosterSelected();
    protected abstract boolean isBombBoosterSelected();
    protected abstract boolean isCrystalBallBoosterSelected();
    protected abstract boolean consumeSelectedBoosters();
    protected abstract void trackSpentHCForPowerUps(final int _causeId, final int _amountHCSpent);
    protected abstract void trackSpentHCForExtraMoves(final int _causeId, final int _amountHCSpent);

    protected abstract String getOutOfMovesCurrency();
    protected abstract int getOutOfMovesPrice();

    /**
     * No method in this class calls any of these hooks; they exist for callers outside it, and a
     * concrete subclass must implement all of them.
     */
    protected abstract void backToGame();

}
