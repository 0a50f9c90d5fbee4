/*
 * Tests the bridge between the Unity activity and the game. The Unity side calls through a binder
 * interface to a service, and the service passes each call to native code, where it shows up as
 * its name with a leading underscore. One case drives each abstract hook but backToGame by
 * reflection over a bound service. Another calls hooks before any binding and expects fallback
 * answers. A third checks that the generated proxy carries arguments and results over a local
 * binder.
 */
package com.renroto.addams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.renroto.unity.OverrideUnityActivity;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class UnityCityBuilderTest extends GameTest {

    @Test
    public void unityHooksCrossTheBinderToTheGameAndBackAndUnloadFinish() throws Exception {
        MainActivity main = startMain();
        MainUnityActivity.RunUnity();
        // RunUnity starts the Unity activity for a result; its intent is reused both to bind the
        // service and to build the Unity activities.
        Intent run = shadowOf(main).getNextStartedActivityForResult().intent;
        IBinder service = Robolectric.buildService(UnityCityBuilderIPCService.class).create().get().onBind(run);
        // The shadow application hands this binder back whenever something binds to the service's
        // component.
        shadowOf(main.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(main, UnityCityBuilderIPCService.class), service);
        ActivityController<MainUnityActivity> unity = Robolectric.buildActivity(MainUnityActivity.class, run).setup();

        for (Method hook : OverrideUnityActivity.class.getDeclaredMethods()) {
            // backToGame finishes its activity, so it is left out here and tried on a second
            // instance below.
            if (!Modifier.isAbstract(hook.getModifiers()) || hook.getName().equals("backToGame")) {
                continue;
            }
            List<Object> args = new ArrayList<>();
            for (Class<?> type : hook.getParameterTypes()) {
                // Float parameters get 2.5 and the rest get their position plus 3. An (int, int,
                // int) hook gets 3, 4 and 5, and the list's text "[3, 4, 5]" without brackets
                // gives the expected call "_name(3, 4, 5)".
                args.add(type == float.class ? (Object) 2.5f : (Object) (args.size() + 3));
            }
            hook.setAccessible(true);
            Object result = hook.invoke(unity.get(), args.toArray());
            String heard = args.toString();
            assertTrue(hook.getName(), gameHeard().contains("_" + hook.getName() + "(" + heard.substring(1, heard.length() - 1) + ")"));
            // Void hooks give null; every other hook must give zero or false.
            assertTrue(hook.getName(), result == null || result.equals(0) || result.equals(false));
        }
        // A second instance takes backToGame, so the first stays alive for the unload and quit
        // checks.
        ActivityController<MainUnityActivity> back = Robolectric.buildActivity(MainUnityActivity.class, run).setup();
        back.get().backToGame();
        assertTrue(gameHeard().contains("_onBackToGame()"));
        assertTrue(back.get().isFinishing());

        unity.get().onUnityPlayerUnloaded();
        assertTrue(gameHeard().contains("_onUnload()"));
        // UnloadUnity starts an intent for the same activity, and only delivering it through
        // newIntent makes the activity report the quit and finish.
        unity.get().UnloadUnity();
        unity.newIntent(shadowOf(unity.get()).getNextStartedActivity());
        assertTrue(gameHeard().contains("_onQuit()"));
        assertTrue(unity.get().isFinishing());
    }

    @Test
    public void unityHooksCalledBeforeTheBinderConnectsAnswerTheirDefaults() {
        startMain();
        // Built without the run intent and only created, so no service is bound. Each hook falls
        // back to its own answer: level 0, out-of-moves price 999, and win and backToGame still
        // run.
        MainUnityActivity unity = Robolectric.buildActivity(MainUnityActivity.class).create().get();
        assertEquals(0, unity.getLevel());
        assertEquals(999, unity.getOutOfMovesPrice());
        unity.win(1, 2, 3);
        unity.backToGame();
        assertTrue(unity.isFinishing());
    }

    /** The game's side of the binder, answering with values a proxy cannot make up. */
    static class GameSide extends UnityCityBuilderIPCInterface.Stub {
        /**
         * One-way calls are recorded in arrival order, so the proxy test can check both their
         * arguments and their order.
         */
        final List<String> calls = new ArrayList<>();
        public void win(int level, int stars, int score) { calls.add("win " + level + " " + stars + " " + score); }
        public void loss(int level, int moves) { calls.add("loss " + level + " " + moves); }
        public int getLevel() { return 41; }
        public String getLanguage() { return "fr"; }
        public boolean canUseQAMenu() { return true; }
        public int getHardCurrency() { return 120; }
        public int getSoftCurrency() { return 3400; }
        /**
         * The spend methods return what is left of fixed balances: 120 − 20 = 100 for hard
         * currency and 3400 − 400 = 3000 for soft currency.
         */
        public int spendHardCurrency(int amount) { return 120 - amount; }
        public int spendSoftCurrency(int amount) { return 3400 - amount; }
        /**
         * True only for exactly 2.5, which shows the float crossed the binder unchanged.
         */
        public boolean consumeLife(float waitMinutes) { return waitMinutes == 2.5f; }
        public int getOutOfMovesPrice() { return 9; }
        public String getLevelFileContents() { return null; }
        public String getOutOfMovesCurrency() { return "hard"; }
        public String getLocalizedEventName() { return "Fête"; }
        public boolean isFireworkBoosterSelected() { return true; }
        public boolean isBombBoosterSelected() { return false; }
        public boolean isCrystalBallBoosterSelected() { return true; }
        public boolean consumeSelectedBoosters() { return true; }
        public int getShovelPowerUpCount() { return 1; }
        public int getRakePowerUpCount() { return 2; }
        public int getGlovesPowerUpCount() { return 3; }
        public boolean consumeShovelPowerUp() { return true; }
        public boolean consumeRakePowerUp() { return false; }
        public boolean consumeGlovesPowerUp() { return true; }
        public int getShovelCost() { return 10; }
        public int getRakeCost() { return 20; }
        public int getGlovesCost() { return 30; }
        public int getShovelSaleQty() { return 4; }
        public int getRakeSaleQty() { return 5; }
        public int getGlovesSaleQty() { return 6; }
        /**
         * Each add answers true only for its own quantity, 7, 8 or 9, which shows the argument
         * arrived.
         */
        public boolean addShovels(int qty) { return qty == 7; }
        public boolean addRakes(int qty) { return qty == 8; }
        public boolean addGloves(int qty) { return qty == 9; }
        public boolean showConfirmations() { return true; }
        public String getPowerUpName(int index) { return "name " + index; }
        public String getPowerUpDescription(int index) { return "description " + index; }
        public void trackSpentHCForPowerUps(int amount, int qty) { calls.add("powerUps " + amount + " " + qty); }
        public void trackSpentHCForExtraMoves(int amount, int qty) { calls.add("moves " + amount + " " + qty); }
        public void onBackToGame() { calls.add("back"); }
        public void onUnload() { calls.add("unload"); }
        public void onQuit() { calls.add("quit"); }
    }

    @Test
    public void proxyCarriesArgumentsInOrderAndBringsResultsBack() throws RemoteException {
        GameSide game = new GameSide();
        // A plain binder whose onTransact hands each parcel to the stub's transact, so every call
        // goes through real parcel marshalling.
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return game.transact(code, data, reply, flags);
            }
        };
        UnityCityBuilderIPCInterface proxy = UnityCityBuilderIPCInterface.Stub.asInterface(remote);
        // With no local interface attached to this binder, asInterface has to wrap it in a proxy
        // rather than return the stub.
        assertFalse(proxy instanceof GameSide);

        proxy.win(3, 2, 1500);
        proxy.loss(4, 0);
        proxy.trackSpentHCForPowerUps(25, 1);
        proxy.trackSpentHCForExtraMoves(15, 5);
        proxy.onBackToGame();
        proxy.onUnload();
        proxy.onQuit();
        assertEquals(List.of("win 3 2 1500", "loss 4 0", "powerUps 25 1", "moves 15 5", "back", "unload", "quit"), game.calls);

        assertEquals(List.of(41, 120, 3400, 100, 3000, 9, 1, 2, 3, 10, 20, 30, 4, 5, 6),
                List.of(proxy.getLevel(), proxy.getHardCurrency(), proxy.getSoftCurrency(), proxy.spendHardCurrency(20),
                        proxy.spendSoftCurrency(400), proxy.getOutOfMovesPrice(), proxy.getShovelPowerUpCount(),
                        proxy.getRakePowerUpCount(), proxy.getGlovesPowerUpCount(), proxy.getShovelCost(), proxy.getRakeCost(),
                        proxy.getGlovesCost(), proxy.getShovelSaleQty(), proxy.getRakeSaleQty(), proxy.getGlovesSaleQty()));
        assertEquals(List.of(true, true, true, false, true, true, true, false, true, true, true, true, true),
                List.of(proxy.canUseQAMenu(), proxy.consumeLife(2.5f), proxy.isFireworkBoosterSelected(),
                        proxy.isBombBoosterSelected(), proxy.isCrystalBallBoosterSelected(), proxy.consumeSelectedBoosters(),
                        proxy.consumeShovelPowerUp(), proxy.consumeRakePowerUp(), proxy.consumeGlovesPowerUp(),
                        proxy.addShovels(7), proxy.addRakes(8), proxy.addGloves(9), proxy.showConfirmations()));
        assertEquals(List.of("fr", "hard", "Fête", "name 2", "description 5"),
                List.of(proxy.getLanguage(), proxy.getOutOfMovesCurrency(), proxy.getLocalizedEventName(),
                        proxy.getPowerUpName(2), proxy.getPowerUpDescription(5)));
        assertEquals(null, proxy.getLevelFileContents());
    }
}
