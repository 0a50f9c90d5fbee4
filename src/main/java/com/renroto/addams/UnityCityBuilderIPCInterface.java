/*
 * Defines a Binder contract of 41 calls through which one side reports level wins and losses and
 * lifecycle events, and reads or changes currency, lives, boosters and power-up counts held by
 * another object, often in another process. A caller turns an IBinder into an implementation with
 * Stub.asInterface: inside the owning process it gets the Stub subclass itself, otherwise a Proxy
 * that writes the arguments into a Parcel, sends them under a numbered transaction and reads the
 * reply. On the receiving side Stub.onTransact reads the same Parcel in the same order, calls the
 * matching abstract method and writes the result back. Proxy and Stub must agree on every
 * transaction number, on the interface token and on the order and type of each value. A single
 * fallback implementation, installed once through setDefaultImpl, answers proxy calls that the
 * remote side reports as unhandled, and Default supplies one that does nothing and returns false,
 * zero or null.
 */
package com.renroto.addams;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a Proxy implementation crosses a process boundary
 * and can fail when the other process dies or the transaction cannot be delivered; a Stub subclass
 * running locally is called directly and need not throw it.
 */
public interface UnityCityBuilderIPCInterface extends IInterface {
    /**
     * The three ints cross the boundary in the order level, stars, score, and the Stub reads them
     * back in that same order, so reordering the parameters here without changing both sides would
     * silently swap values.
     */
    void win(int level, int stars, int score) throws RemoteException;
    /**
     * Carries two ints, level first and moves second; like every void call here it still waits for
     * the remote side to finish, because the proxy sends it without the one-way flag.
     */
    void loss(int level, int moves) throws RemoteException;

    /**
     * Returns the int the implementing side supplies; the Proxy reads it from the reply after
     * checking for a remote exception.
     */
    int getLevel() throws RemoteException;
    String getLanguage() throws RemoteException;

    boolean canUseQAMenu() throws RemoteException;
    int getHardCurrency() throws RemoteException;
    int getSoftCurrency() throws RemoteException;
    /**
     * The int result is whatever the implementing side returns for the requested amount; the shown
     * code only carries it across unchanged, so its meaning is set by the implementation.
     */
    int spendHardCurrency(int nHardCurrency) throws RemoteException;
    int spendSoftCurrency(int nSoftCurrency) throws RemoteException;
    /**
     * The only float parameter in the contract, written with writeFloat by the Proxy and read with
     * readFloat by the Stub; mixing it with int reads on either side would reinterpret its bits.
     */
    boolean consumeLife(float waitMinutes) throws RemoteException;
    int getOutOfMovesPrice() throws RemoteException;
    /**
     * The whole result travels as one String in one transaction, so its size counts against
     * Binder's per-transaction buffer limit; a null result is carried as null because writeString
     * and readString both accept it.
     */
    String getLevelFileContents() throws RemoteException;
    String getOutOfMovesCurrency() throws RemoteException;

    String getLocalizedEventName() throws RemoteException;

    /**
     * Boolean results here and below are carried as an int, 1 for true and 0 for false, because
     * the Stub writes them with writeInt and the Proxy treats any nonzero value as true.
     */
    boolean isFireworkBoosterSelected() throws RemoteException;
    boolean isBombBoosterSelected() throws RemoteException;
    boolean isCrystalBallBoosterSelected() throws RemoteException;
    boolean consumeSelectedBoosters() throws RemoteException;

    int getShovelPowerUpCount() throws RemoteException;
    int getRakePowerUpCount() throws RemoteException;
    int getGlovesPowerUpCount() throws RemoteException;

    boolean consumeShovelPowerUp() throws RemoteException;
    boolean consumeRakePowerUp() throws RemoteException;
    boolean consumeGlovesPowerUp() throws RemoteException;

    int getShovelCost() throws RemoteException;
    int getRakeCost() throws RemoteException;
    int getGlovesCost() throws RemoteException;

    int getShovelSaleQty() throws RemoteException;
    int getRakeSaleQty() throws RemoteException;
    int getGlovesSaleQty() throws RemoteException;

    /**
     * The count argument is sent as a plain int with no range check on either side shown here, so
     * zero or negative values reach the implementation as given.
     */
    boolean addShovels(int nNumShovels) throws RemoteException;
    boolean addRakes(int nNumRakes) throws RemoteException;
    boolean addGloves(int nNumGloves) throws RemoteException;

    boolean showConfirmations() throws RemoteException;

    /**
     * The power-up id is passed through as an int and the returned String may be null; which ids
     * are valid is decided only by the implementation.
     */
    String getPowerUpName(int nPowerUpID) throws RemoteException;
    String getPowerUpDescription(int nPowerUpID) throws RemoteException;

    /**
     * Both tracking calls return nothing, yet the caller still blocks until the implementation has
     * run, since the proxy waits for a reply that holds only the exception header.
     */
    void trackSpentHCForPowerUps(int amount, int outOfPowerUpQty) throws RemoteException;
    void trackSpentHCForExtraMoves(int amount, int outOfMovesQty) throws RemoteException;

    /**
     * These three calls take no arguments; their transaction carries only the interface token, and
     * the reply carries only the exception header.
     */
    void onBackToGame() throws RemoteException;
    void onUnload() throws RemoteException;
    void onQuit() throws RemoteException;
    /**
     * Server half of the contract: subclass it and implement the abstract methods, then hand the
     * instance out as an IBinder; the Binder base class delivers incoming transactions to
     * onTransact, which unpacks and dispatches them.
     */
    abstract class Stub extends Binder implements UnityCityBuilderIPCInterface
    {
        /**
         * Interface token written first into every outgoing call and checked first on every
         * incoming one, and also the key under which the constructor registers this object for
         * in-process lookups; both processes must use exactly the same string.
         */
        private static final String DESCRIPTOR = "com.renroto.addams.UnityCityBuilderIPCInterface";
        /**
         * Transaction codes run from 1 to 41 with no gaps, one per interface method; Binder's
         * first user code is 1, so all of them sit in the range reserved for application calls.
         * Both processes must agree on each number, because renumbering one side makes its calls
         * land in the wrong case.
         */
        static final int TRANSACTION_win = 1;
        static final int TRANSACTION_loss = 2;
        static final int TRANSACTION_getLevel = 3;
        static final int TRANSACTION_getLanguage = 4;
        static final int TRANSACTION_canUseQAMenu = 5;
        static final int TRANSACTION_getHardCurrency = 6;
        static final int TRANSACTION_getSoftCurrency = 7;
        static final int TRANSACTION_spendHardCurrency = 8;
        static final int TRANSACTION_spendSoftCurrency = 9;
        static final int TRANSACTION_consumeLife = 10;
        static final int TRANSACTION_getOutOfMovesPrice = 11;
        static final int TRANSACTION_getLevelFileContents = 12;
        static final int TRANSACTION_getOutOfMovesCurrency = 13;
        static final int TRANSACTION_getLocalizedEventName = 14;
        static final int TRANSACTION_isFireworkBoosterSelected = 15;
        static final int TRANSACTION_isBombBoosterSelected = 16;
        static final int TRANSACTION_isCrystalBallBoosterSelected = 17;
        static final int TRANSACTION_consumeSelectedBoosters = 18;
        static final int TRANSACTION_getShovelPowerUpCount = 19;
        static final int TRANSACTION_getRakePowerUpCount = 20;
        static final int TRANSACTION_getGlovesPowerUpCount = 21;
        static final int TRANSACTION_consumeShovelPowerUp = 22;
        static final int TRANSACTION_consumeRakePowerUp = 23;
        static final int TRANSACTION_consumeGlovesPowerUp = 24;
        static final int TRANSACTION_getShovelCost = 25;
        static final int TRANSACTION_getRakeCost = 26;
        static final int TRANSACTION_getGlovesCost = 27;
        static final int TRANSACTION_getShovelSaleQty = 28;
        static final int TRANSACTION_getRakeSaleQty = 29;
        static final int TRANSACTION_getGlovesSaleQty = 30;
        static final int TRANSACTION_addShovels = 31;
        static final int TRANSACTION_addRakes = 32;
        static final int TRANSACTION_addGloves = 33;
        static final int TRANSACTION_showConfirmations = 34;
        static final int TRANSACTION_getPowerUpName = 35;
        static final int TRANSACTION_getPowerUpDescription = 36;
        static final int TRANSACTION_trackSpentHCForPowerUps = 37;
        static final int TRANSACTION_trackSpentHCForExtraMoves = 38;
        static final int TRANSACTION_onBackToGame = 39;
        static final int TRANSACTION_onUnload = 40;
        static final int TRANSACTION_onQuit = 41;

        /**
         * attachInterface records this object and DESCRIPTOR in the Binder, which is what lets
         * queryLocalInterface inside the same process hand back this object instead of going
         * through a proxy.
         */
        public Stub()
        {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Converts a raw IBinder into a usable implementation: null stays null, a binder owned by
         * this process is returned as itself, and any other binder gets wrapped in a new Proxy.
         */
        public static UnityCityBuilderIPCInterface asInterface(IBinder binder)
        {
            if (binder == null) {
                return null;
            }

            // queryLocalInterface returns the attached owner only when the binder lives in this
            // process and was registered under the same descriptor; for a binder from another
            // process it yields null.
            IInterface localIInterface = binder.queryLocalInterface(DESCRIPTOR);

            // The instanceof test keeps the cast from failing when some local object is registered
            // under this descriptor but does not implement the interface; such an object falls
            // through to a Proxy instead.
            if ((localIInterface != null) && ((localIInterface instanceof UnityCityBuilderIPCInterface))) {
                return (UnityCityBuilderIPCInterface)localIInterface;
            }
            // A new Proxy is built on each call with no caching, so two calls with the same binder
            // return distinct proxies that share only the underlying IBinder.
            return new Proxy(binder);
        }

        /**
         * The Stub is itself the Binder, so it returns this; passing the Stub to another process
         * through a Parcel sends this object's identity.
         */
        public IBinder asBinder()
        {
            return this;
        }

        /**
         * Each case checks the interface token, reads the arguments in the order the Proxy wrote
         * them, calls the implementation, writes the no-exception header and then any result, and
         * returns true to mark the code as handled. The header is written only after the call
         * returns, so it is present only on a normal return. Codes without a case are passed to
         * the Binder base class.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
        {
            switch (code)
            {
                case TRANSACTION_canUseQAMenu: {
                    // enforceInterface reads the leading token and throws SecurityException when
                    // it differs from DESCRIPTOR, so a caller built against a different interface
                    // is stopped before any method runs or any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    boolean _bVal = canUseQAMenu();
                    reply.writeNoException();

                    // A boolean becomes 1 or 0; the Proxy side reads it back with readInt and
                    // compares against zero, so true written here arrives as true.
                    reply.writeInt(_bVal?1:0);

                    return true;
                }
                // A void call still gets writeNoException, because the Proxy calls readException
                // on every reply and needs that header to be present.
                case TRANSACTION_onUnload: {
                    data.enforceInterface(DESCRIPTOR);
                    onUnload();
                    reply.writeNoException();

                    return true;
                }
                case TRANSACTION_onQuit: {
                    data.enforceInterface(DESCRIPTOR);
                    onQuit();
                    reply.writeNoException();

                    return true;
                }
                case TRANSACTION_onBackToGame: {
                    data.enforceInterface(DESCRIPTOR);
                    onBackToGame();
                    reply.writeNoException();

                    return true;
                }
                // The amount argument is read inline as the call's parameter; for
                // spendHardCurrency(25) from a proxy the parcel holds the token and then 25, and
                // after enforceInterface the next readInt yields 25.
                case TRANSACTION_spendHardCurrency: {
                    data.enforceInterface(DESCRIPTOR);
                    int _nVal = spendHardCurrency(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_nVal);

                    return true;
                }
                case TRANSACTION_spendSoftCurrency: {
                    data.enforceInterface(DESCRIPTOR);
                    int _nVal = spendSoftCurrency(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_nVal);

                    return true;
                }
                // The current balance is written after the exception header; the Proxy reads the
                // header first, so the order of these two writes must not change.
                case TRANSACTION_getHardCurrency: {
                    data.enforceInterface(DESCRIPTOR);
                    int _nVal = getHardCurrency();
                    reply.writeNoException();

                    reply.writeInt(_nVal);

                    return true;
                }
                case TRANSACTION_getSoftCurrency: {
                    data.enforceInterface(DESCRIPTOR);
                    int _nVal = getSoftCurrency();
                    reply.writeNoException();

                    reply.writeInt(_nVal);

                    return true;
                }
                // readFloat must mirror the Proxy's writeFloat; a proxy call consumeLife(30.0f)
                // arrives here as 30.0f, and the boolean result goes back as an int.
                case TRANSACTION_consumeLife: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _bVal = consumeLife(data.readFloat());
                    reply.writeNoException();

                    reply.writeInt(_bVal?1:0);

                    return true;
                }

                // The price comes back as a plain int; nothing here checks its range or sign.
                case TRANSACTION_getOutOfMovesPrice: {
                    data.enforceInterface(DESCRIPTOR);
                    int _nCost = getOutOfMovesPrice();
                    reply.writeNoException();

                    reply.writeInt(_nCost);

                    return true;
                }

                // A null String from the implementation is written as null and read back as null
                // by the Proxy, so callers of getLevelFileContents must allow for null.
                case TRANSACTION_getLevelFileContents: {
                    data.enforceInterface(DESCRIPTOR);
                    String _levelContents = getLevelFileContents();
                    reply.writeNoException();

                    reply.writeString(_levelContents);

                    return true;
                }

                // The currency is returned as a String rather than a code, so both sides must
                // agree on its text.
                case TRANSACTION_getOutOfMovesCurrency: {
                    data.enforceInterface(DESCRIPTOR);
                    String _currency = getOutOfMovesCurrency();
                    reply.writeNoException();

                    reply.writeString(_currency);

                    return true;
                }

                case TRANSACTION_getLocalizedEventName: {
                    data.enforceInterface(DESCRIPTOR);
                    String _eventName = getLocalizedEventName();
                    reply.writeNoException();

                    reply.writeString(_eventName);

                    return true;
                }

                // Java evaluates the three readInt calls left to right, which matches the Proxy
                // writing level, stars, score in that order; for win(5, 3, 1200) the parcel holds
                // 5, 3, 1200 and the call receives level 5, stars 3, score 1200.
                case TRANSACTION_win: {
                    data.enforceInterface(DESCRIPTOR);
                    win(data.readInt(), data.readInt(), data.readInt());
                    reply.writeNoException();

                    return true;
                }
                // Two ints in the order level, moves, matching the Proxy's loss method; no result
                // follows the exception header.
                case TRANSACTION_loss: {
                    data.enforceInterface(DESCRIPTOR);
                    loss(data.readInt(), data.readInt());
                    reply.writeNoException();

                    return true;
                }
                case TRANSACTION_isFireworkBoosterSelected: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _bVal = isFireworkBoosterSelected();
                    reply.writeNoException();
                    reply.writeInt(_bVal?1:0);

                    return true;
                }
                case TRANSACTION_isBombBoosterSelected: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _bVal = isBombBoosterSelected();
                    reply.writeNoException();
                    reply.writeInt(_bVal?1:0);

                    return true;
                }
                case TRANSACTION_isCrystalBallBoosterSelected: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _bVal = isCrystalBallBoosterSelected();
                    reply.writeNoException();
                    reply.writeInt(_bVal?1:0);

                    return true;
                }
                // Only the boolean outcome is returned; whatever consumeSelectedBoosters changes
                // stays on the implementing side.
                case TRANSACTION_consumeSelectedBoosters: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _bVal = consumeSelectedBoosters();
                    reply.writeNoException();
                    reply.writeInt(_bVal?1:0);

                    return true;
                }
                // The three power-up count cases differ only in which getter they call; each
                // returns one int after the header.
                case TRANSACTION_getShovelPowerUpCount: {
                    data.enforceInterface(DESCRIPTOR);
                    int _nVal = getShovelPowerUpCount();
                    reply.writeNoException();
                    reply.writeInt(_nVal);

                    return true;
                }
                case TRANSACTION_getRakePowerUpCount: {
                    data.enforceInterface(DESCRIPTOR);
                    int _nVal = getRakePowerUpCount();
                    reply.writeNoException();
                    reply.writeInt(_nVal);

                    return true;
                }
                case TRANSACTION_getGlovesPowerUpCount: {
                    data.enforceInterface(DESCRIPTOR);
                    int _nVal = getGlovesPowerUpCount();
                    reply.writeNoException();
                    reply.writeInt(_nVal);

                    return true;
                }
                case TRANSACTION_consumeShovelPowerUp: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _bVal = consumeShovelPowerUp();
                    reply.writeNoException();
                    reply.writeInt(_bVal?1:0);

                    return true;
                }
                case TRANSACTION_consumeRakePowerUp: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _bVal = consumeRakePowerUp();
                    reply.writeNoException();
                    reply.writeInt(_bVal?1:0);

                    return true;
                }
                case TRANSACTION_consumeGlovesPowerUp: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _bVal = consumeGlovesPowerUp();
                    reply.writeNoException();
                    reply.writeInt(_bVal?1:0);

                    return true;
                }
                // Cases are not in numeric order; a switch matches by value, so the order of cases
                // has no effect on dispatch.
                case TRANSACTION_getRakeCost: {
                    data.enforceInterface(DESCRIPTOR);
                    int _nVal = getRakeCost();
                    reply.writeNoException();
                    reply.writeInt(_nVal);

                    return true;
                }
                case TRANSACTION_getShovelCost: {
                    data.enforceInterface(DESCRIPTOR);
                    int _nVal = getShovelCost();
                    reply.writeNoException();
                    reply.writeInt(_nVal);

                    return true;
                }
                case TRANSACTION_getGlovesCost: {
                    data.enforceInterface(DESCRIPTOR);
                    int _nVal = getGlovesCost();
                    reply.writeNoException();
                    reply.writeInt(_nVal);

                    return true;
                }
                case TRANSACTION_getShovelSaleQty: {
                    data.enforceInterface(DESCRIPTOR);
                    int _nVal = getShovelSaleQty();
                    reply.writeNoException();
                    reply.writeInt(_nVal);

                    return true;
                }
                case TRANSACTION_getRakeSaleQty: {
                    data.enforceInterface(DESCRIPTOR);
                    int _nVal = getRakeSaleQty();
                    reply.writeNoException();
                    reply.writeInt(_nVal);

                    return true;
                }
                case TRANSACTION_getGlovesSaleQty: {
                    data.enforceInterface(DESCRIPTOR);
                    int _nVal = getGlovesSaleQty();
                    reply.writeNoException();
                    reply.writeInt(_nVal);

                    return true;
                }
                // The requested count is read as one int and handed to addShovels; the boolean
                // reply is encoded as 1 or 0.
                case TRANSACTION_addShovels: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _bVal = addShovels(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_bVal?1:0);

                    return true;
                }
                case TRANSACTION_addRakes: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _bVal = addRakes(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_bVal?1:0);

                    return true;
                }
                case TRANSACTION_addGloves: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _bVal = addGloves(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_bVal?1:0);

                    return true;
                }
                case TRANSACTION_showConfirmations: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _bVal = showConfirmations();
                    reply.writeNoException();
                    reply.writeInt(_bVal?1:0);

                    return true;
                }
                // The id is read before the call, so a Proxy that wrote a different type or extra
                // values ahead of it would shift this read.
                case TRANSACTION_getPowerUpName: {
                    data.enforceInterface(DESCRIPTOR);
                    String strVal = getPowerUpName(data.readInt());
                    reply.writeNoException();
                    reply.writeString(strVal);

                    return true;
                }
                case TRANSACTION_getPowerUpDescription: {
                    data.enforceInterface(DESCRIPTOR);
                    String strVal = getPowerUpDescription(data.readInt());
                    reply.writeNoException();
                    reply.writeString(strVal);

                    return true;
                }
                // Two ints are read in the order amount, then quantity, matching the Proxy; this
                // void call writes only the exception header.
                case TRANSACTION_trackSpentHCForPowerUps: {
                    data.enforceInterface(DESCRIPTOR);
                    trackSpentHCForPowerUps(data.readInt(), data.readInt());
                    reply.writeNoException();

                    return true;
                }
                case TRANSACTION_trackSpentHCForExtraMoves: {
                    data.enforceInterface(DESCRIPTOR);
                    trackSpentHCForExtraMoves(data.readInt(), data.readInt());
                    reply.writeNoException();

                    return true;
                }
                // Same shape as the other int getters: token check, call, header, then the int.
                case TRANSACTION_getLevel: {
                    data.enforceInterface(DESCRIPTOR);
                    int _nLevel = getLevel();
                    reply.writeNoException();

                    reply.writeInt(_nLevel);

                    return true;
                }
                case TRANSACTION_getLanguage: {
                    data.enforceInterface(DESCRIPTOR);
                    String _language = getLanguage();
                    reply.writeNoException();

                    reply.writeString(_language);

                    return true;
                }
                // Binder's descriptor query is answered without enforceInterface, because a caller
                // asking which interface this is cannot be expected to send the token; the reply
                // holds only the descriptor string, with no exception header.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            }

            // Codes not listed above, including Binder's own system transactions, go to the base
            // class, which returns false for codes it does not know; a Proxy sees that false as an
            // unhandled call.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client half of the contract: wraps a binder from another process and turns each
         * interface call into a transact on it. Every method follows the same steps: obtain two
         * parcels, write the token and the arguments, send synchronously, fall back to the default
         * implementation if the call was not handled, otherwise read the exception header and the
         * result, and recycle both parcels.
         */
        private static class Proxy
            implements UnityCityBuilderIPCInterface
        {
            /**
             * The remote binder every call goes through; it is set once by the constructor and
             * never changes afterwards.
             */
            private IBinder mRemote;
            
            Proxy(IBinder remote)
            {
                this.mRemote = remote;
            }

            /**
             * Returns the wrapped remote binder, not the proxy, so sending this proxy across
             * Binder again passes along the original remote object.
             */
            public IBinder asBinder()
            {
                return this.mRemote;
            }

            /**
             * Answered from the local constant without a round trip, so it reports the descriptor
             * this proxy expects, not one read from the remote side.
             */
            public String getInterfaceDescriptor()
            {
                return UnityCityBuilderIPCInterface.Stub.DESCRIPTOR;
            }

            /**
             * Writes level, stars and score after the token in that order, which is the order the
             * Stub's three left-to-right readInt calls expect.
             */
            public void win(int level, int stars, int score)
                throws RemoteException
            {
                // Parcels come from a shared pool and must be returned; the finally block below
                // recycles both even when transact or readException throws.
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    // The token goes first because the Stub's enforceInterface reads it before any
                    // argument.
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    _DATA.writeInt(level);
                    _DATA.writeInt(stars);
                    _DATA.writeInt(score);
                    // Flag 0 makes the call synchronous: this thread waits until the remote
                    // onTransact has written its reply. transact returns false when the remote
                    // side reports the code as not handled.
                    boolean bHandled = this.mRemote.transact(TRANSACTION_win, _DATA, _REPLY, 0);
                    // When the remote did not handle the call and a default implementation is set,
                    // the call is repeated on that local object and the reply parcel, which holds
                    // nothing from the remote side, is not read.
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        UnityCityBuilderIPCInterface.Stub.getDefaultImpl().win(level, stars, score);

                        return;
                    }

                    // readException consumes the header the Stub wrote; if the remote side wrote
                    // an exception instead, it is thrown here in this process.
                    _REPLY.readException();
                }
                finally
                {
                    // Both parcels are returned to the pool on every exit path, including the
                    // early return after the default implementation runs.
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            /**
             * Sends only the token; the reply is checked for an exception and nothing else is
             * read.
             */
            public void onQuit()
                    throws RemoteException
            {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);

                    boolean bHandled = this.mRemote.transact(TRANSACTION_onQuit, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        UnityCityBuilderIPCInterface.Stub.getDefaultImpl().onQuit();

                        return;
                    }

                    _REPLY.readException();
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            /**
             * Same token-only round trip as onQuit, under its own transaction number.
             */
            public void onUnload()
                    throws RemoteException
            {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);

                    boolean bHandled = this.mRemote.transact(TRANSACTION_onUnload, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        UnityCityBuilderIPCInterface.Stub.getDefaultImpl().onUnload();

                        return;
                    }

                    _REPLY.readException();
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }




            /**
             * Token-only call that blocks until the remote implementation returns, then checks the
             * reply for an exception.
             */
            public void onBackToGame()
                    throws RemoteException
            {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);

                    boolean bHandled = this.mRemote.transact(TRANSACTION_onBackToGame, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        UnityCityBuilderIPCInterface.Stub.getDefaultImpl().onBackToGame();

                        return;
                    }

                    _REPLY.readException();
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            /**
             * level is written before moves, matching the Stub's two readInt calls in the loss
             * case.
             */
            public void loss(int level, int moves)
                throws RemoteException
            {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();
                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    _DATA.writeInt(level);
                    _DATA.writeInt(moves);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_loss, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        UnityCityBuilderIPCInterface.Stub.getDefaultImpl().loss(level, moves);

                        return;
                    }

                    _REPLY.readException();
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            /**
             * The exception header precedes the result in the reply, so readException must run
             * before readInt; swapping them would read the header as the level.
             */
            public int getLevel()
                throws RemoteException
            {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_getLevel, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        // The default implementation's value is returned directly; the finally
                        // block still recycles both parcels.
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().getLevel();
                    }

                    _REPLY.readException();
                    int _result = _REPLY.readInt();

                    return _result;
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            /**
             * readString can return null when the remote side returned null, so callers of
             * getLanguage must allow for it.
             */
            public String getLanguage()
                throws RemoteException
            {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_getLanguage, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().getLanguage();
                    }

                    _REPLY.readException();
                    String _result = _REPLY.readString();

                    return _result;
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            /**
             * Any nonzero int counts as true; the Stub writes only 1 or 0, so true and false
             * arrive unchanged.
             */
            public boolean canUseQAMenu()
                    throws RemoteException
            {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_canUseQAMenu, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().canUseQAMenu();
                    }

                    _REPLY.readException();
                    boolean _result = _REPLY.readInt() != 0;

                    return _result;
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            /**
             * Unlike getLevel, the int is returned straight from readInt; the return value is
             * computed before the finally block recycles the reply, so the read happens on a live
             * parcel.
             */
            public int getHardCurrency()
                    throws RemoteException
            {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_getHardCurrency, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().getHardCurrency();
                    }

                    _REPLY.readException();

                    return _REPLY.readInt();
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            public int getSoftCurrency()
                    throws RemoteException
            {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_getSoftCurrency, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().getSoftCurrency();
                    }

                    _REPLY.readException();

                    return _REPLY.readInt();
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            /**
             * The amount follows the token; spendHardCurrency(25) sends the token then 25, and the
             * int the remote method returns comes back after the header.
             */
            public int spendHardCurrency(int nAmount) throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    _DATA.writeInt(nAmount);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_spendHardCurrency, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().spendHardCurrency(nAmount);
                    }
                    _REPLY.readException();

                    return _REPLY.readInt();
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }

            }

            /**
             * Same layout as spendHardCurrency with its own transaction number, so the two calls
             * cannot be confused by the Stub even though their data parcels look alike.
             */
            public int spendSoftCurrency(int nAmount) throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    _DATA.writeInt(nAmount);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_spendSoftCurrency, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().spendSoftCurrency(nAmount);
                    }
                    _REPLY.readException();

                    return _REPLY.readInt();
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }

            }

            /**
             * The float is written with writeFloat; the Stub's readFloat must stay paired with it,
             * as a readInt would take the float's raw bits as an integer.
             */
            public boolean consumeLife(float waitMinutes) throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();
                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    _DATA.writeFloat(waitMinutes);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_consumeLife, _DATA, _REPLY, 0);

                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().consumeLife(waitMinutes);
                    }

                    _REPLY.readException();
                    boolean _result = _REPLY.readInt() != 0;
                    return _result;
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            /**
             * A token-only request whose reply carries the header and one int.
             */
            public int getOutOfMovesPrice() throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();
                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_getOutOfMovesPrice, _DATA, _REPLY, 0);

                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().getOutOfMovesPrice();
                    }

                    _REPLY.readException();
                    int _result = _REPLY.readInt();
                    return _result;
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            /**
             * The result arrives as a single String in the reply; a string too large for the
             * Binder buffer fails the transaction instead of arriving in parts.
             */
            public String getLevelFileContents() throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_getLevelFileContents, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().getLevelFileContents();
                    }

                    _REPLY.readException();
                    String _result = _REPLY.readString();

                    return _result;
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            /**
             * Reads the String after the header; null passes through unchanged.
             */
            public String getOutOfMovesCurrency() throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_getOutOfMovesCurrency, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().getOutOfMovesCurrency();
                    }

                    _REPLY.readException();
                    String _result = _REPLY.readString();

                    return _result;
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            /**
             * Same String round trip as getOutOfMovesCurrency, differing only in its transaction
             * number.
             */
            public String getLocalizedEventName() throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();
                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_getLocalizedEventName, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().getLocalizedEventName();
                    }
                    _REPLY.readException();

                    String _result = _REPLY.readString();

                    return _result;
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            /**
             * Returns true when the reply int is nonzero; the three booster queries share this
             * shape and differ only in their code.
             */
            public boolean isFireworkBoosterSelected() throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_isFireworkBoosterSelected, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().isFireworkBoosterSelected();
                    }
                    _REPLY.readException();
                    boolean _result = _REPLY.readInt() != 0;

                    return _result;
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            public boolean isBombBoosterSelected() throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_isBombBoosterSelected, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().isBombBoosterSelected();
                    }
                    _REPLY.readException();
                    boolean _result = _REPLY.readInt() != 0;

                    return _result;
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            public boolean isCrystalBallBoosterSelected() throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_isCrystalBallBoosterSelected, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().isCrystalBallBoosterSelected();
                    }
                    _REPLY.readException();
                    boolean _result = _REPLY.readInt() != 0;

                    return _result;
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            /**
             * The boolean result is whatever the remote consumeSelectedBoosters returned; this
             * proxy itself changes nothing locally.
             */
            public boolean consumeSelectedBoosters() throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_consumeSelectedBoosters, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().consumeSelectedBoosters();
                    }
                    _REPLY.readException();
                    boolean _result = _REPLY.readInt() != 0;

                    return _result;
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            /**
             * One int after the header; the shovel, rake and gloves counts are separate
             * transactions, so reading all three takes three round trips that are not atomic
             * together.
             */
            public int getShovelPowerUpCount() throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_getShovelPowerUpCount, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().getShovelPowerUpCount();
                    }
                    _REPLY.readException();

                    return _REPLY.readInt();
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            public int getRakePowerUpCount() throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_getRakePowerUpCount, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().getRakePowerUpCount();
                    }
                    _REPLY.readException();

                    return _REPLY.readInt();
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            public int getGlovesPowerUpCount() throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_getGlovesPowerUpCount, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().getGlovesPowerUpCount();
                    }

                    _REPLY.readException();

                    return _REPLY.readInt();
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            /**
             * Returns the remote boolean; with no default set and an unhandled code, the reply is
             * still read as though it had come from the Stub.
             */
            public boolean consumeShovelPowerUp() throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_consumeShovelPowerUp, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().consumeShovelPowerUp();
                    }
                    _REPLY.readException();
                    boolean _result = _REPLY.readInt() != 0;

                    return _result;
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            public boolean consumeRakePowerUp() throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_consumeRakePowerUp, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().consumeRakePowerUp();
                    }
                    _REPLY.readException();
                    boolean _result = _REPLY.readInt() != 0;

                    return _result;
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            public boolean consumeGlovesPowerUp() throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_consumeGlovesPowerUp, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().consumeGlovesPowerUp();
                    }
                    _REPLY.readException();
                    boolean _result = _REPLY.readInt() != 0;

                    return _result;
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            /**
             * Each cost getter is a separate token-only round trip returning one int.
             */
            public int getShovelCost() throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_getShovelCost, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().getShovelCost();
                    }
                    _REPLY.readException();

                    return _REPLY.readInt();
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            public int getRakeCost() throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_getRakeCost, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().getRakeCost();
                    }
                    _REPLY.readException();

                    return _REPLY.readInt();
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            public int getGlovesCost() throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_getGlovesCost, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().getGlovesCost();
                    }

                    _REPLY.readException();

                    return _REPLY.readInt();
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            /**
             * Sale quantities follow the same one-int reply layout as the costs; the value is not
             * checked here.
             */
            public int getShovelSaleQty() throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_getShovelSaleQty, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().getShovelSaleQty();
                    }
                    _REPLY.readException();

                    return _REPLY.readInt();
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            public int getRakeSaleQty() throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_getRakeSaleQty, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().getRakeSaleQty();
                    }
                    _REPLY.readException();

                    return _REPLY.readInt();
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            public int getGlovesSaleQty() throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_getGlovesSaleQty, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().getGlovesSaleQty();
                    }
                    _REPLY.readException();

                    return _REPLY.readInt();
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            /**
             * The requested count is written as one int after the token, matching the Stub's
             * single readInt for addShovels.
             */
            public boolean addShovels(int nNumShovels) throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    _DATA.writeInt(nNumShovels);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_addShovels, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().addShovels(nNumShovels);
                    }
                    _REPLY.readException();
                    boolean _result = _REPLY.readInt() != 0;

                    return _result;
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            public boolean addRakes(int nNumRakes) throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    _DATA.writeInt(nNumRakes);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_addRakes, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().addRakes(nNumRakes);
                    }
                    _REPLY.readException();
                    boolean _result = _REPLY.readInt() != 0;

                    return _result;
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            public boolean addGloves(int nNumGloves) throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    _DATA.writeInt(nNumGloves);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_addGloves, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().addGloves(nNumGloves);
                    }
                    _REPLY.readException();
                    boolean _result = _REPLY.readInt() != 0;

                    return _result;
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            /**
             * A token-only call whose reply is the header followed by 1 or 0.
             */
            public boolean showConfirmations() throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_showConfirmations, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().showConfirmations();
                    }

                    _REPLY.readException();
                    boolean _result = _REPLY.readInt() != 0;

                    return _result;
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            /**
             * The id is sent as an int and the name comes back as a String that may be null.
             */
            public String getPowerUpName(int nPowerUpID) throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();
                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    _DATA.writeInt(nPowerUpID);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_getPowerUpName, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().getPowerUpName(nPowerUpID);
                    }
                    _REPLY.readException();

                    String _result = _REPLY.readString();

                    return _result;
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            /**
             * Same layout as getPowerUpName under its own transaction number; the id is written
             * once and read once by the Stub.
             */
            public String getPowerUpDescription(int nPowerUpID) throws RemoteException {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();
                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    _DATA.writeInt(nPowerUpID);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_getPowerUpDescription, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        return UnityCityBuilderIPCInterface.Stub.getDefaultImpl().getPowerUpDescription(nPowerUpID);
                    }
                    _REPLY.readException();

                    String _result = _REPLY.readString();

                    return _result;
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            /**
             * amount then quantity, matching the Stub's two readInt calls; the reply carries only
             * the header.
             */
            public void trackSpentHCForPowerUps(int amount, int outOfPowerUpQty)
                    throws RemoteException
            {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    _DATA.writeInt(amount);
                    _DATA.writeInt(outOfPowerUpQty);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_trackSpentHCForPowerUps, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        UnityCityBuilderIPCInterface.Stub.getDefaultImpl().trackSpentHCForPowerUps(amount, outOfPowerUpQty);

                        return;
                    }

                    _REPLY.readException();
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }

            /**
             * Same two-int layout as trackSpentHCForPowerUps; only the transaction number tells
             * the Stub which method to run.
             */
            public void trackSpentHCForExtraMoves(int amount, int outOfMovesQty)
                    throws RemoteException
            {
                Parcel _DATA = Parcel.obtain();
                Parcel _REPLY = Parcel.obtain();

                try
                {
                    _DATA.writeInterfaceToken(UnityCityBuilderIPCInterface.Stub.DESCRIPTOR);
                    _DATA.writeInt(amount);
                    _DATA.writeInt(outOfMovesQty);
                    boolean bHandled = this.mRemote.transact(TRANSACTION_trackSpentHCForExtraMoves, _DATA, _REPLY, 0);
                    if ((!bHandled) && (UnityCityBuilderIPCInterface.Stub.getDefaultImpl() != null))
                    {
                        UnityCityBuilderIPCInterface.Stub.getDefaultImpl().trackSpentHCForExtraMoves(amount, outOfMovesQty);

                        return;
                    }

                    _REPLY.readException();
                }
                finally
                {
                    _REPLY.recycle();
                    _DATA.recycle();
                }
            }
            /**
             * Static, so a single value is shared by every Proxy in the process; it stays null
             * until setDefaultImpl stores an implementation.
             */
            public static UnityCityBuilderIPCInterface sDefaultImpl;
        }

        /**
         * Stores the fallback only when none is set yet and impl is not null, returning true in
         * that case only. For example, setDefaultImpl(a) returns true, a later setDefaultImpl(b)
         * returns false and getDefaultImpl still yields a; setDefaultImpl(null) always returns
         * false.
         */
        public static boolean setDefaultImpl(UnityCityBuilderIPCInterface impl)
        {
            if ((Proxy.sDefaultImpl == null) && (impl != null))
            {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Returns null until a fallback has been set; each Proxy method checks it only after its
         * transact reports the call as unhandled.
         */
        public static UnityCityBuilderIPCInterface getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Implements every method with no effect: booleans come back false, ints 0, Strings null, and
     * void methods do nothing. It can be subclassed to override only some methods, or passed to
     * setDefaultImpl as a fallback.
     */
    class Default implements UnityCityBuilderIPCInterface
    {
        public boolean addGloves(int nNumGloves) throws RemoteException {
            return false;
        }

        public boolean addRakes(int nNumRakes) throws RemoteException {
            return false;
        }

        public boolean addShovels(int nNumShovels) throws RemoteException {
            return false;
        }

        /**
         * Returns null, so this object has no binder and cannot be sent to another process; it is
         * only usable where it is called directly.
         */
        public IBinder asBinder()
        {
            return null;
        }

        public boolean canUseQAMenu() throws RemoteException {
            return false;
        }

        public boolean consumeGlovesPowerUp() throws RemoteException {
            return false;
        }

        /**
         * Returns false whatever wait time is passed.
         */
        public boolean consumeLife(float waitMinutes) throws RemoteException {
            return false;
        }

        public boolean consumeRakePowerUp() throws RemoteException {
            return false;
        }

        public boolean consumeSelectedBoosters() throws RemoteException {
            return false;
        }

        public boolean consumeShovelPowerUp() throws RemoteException {
            return false;
        }

        public int getGlovesCost() throws RemoteException {
            return 0;
        }

        public int getGlovesPowerUpCount() throws RemoteException {
            return 0;
        }

        public int getGlovesSaleQty() throws RemoteException {
            return 0;
        }

        /**
         * Both currency getters report 0 here, the same value callers get from a remote side that
         * returns an empty balance.
         */
        public int getHardCurrency() throws RemoteException {
            return 0;
        }

        /**
         * The String getters of this class return null, so code using Default must handle null for
         * the language, level contents, event name, currency and power-up text.
         */
        public String getLanguage() throws RemoteException {
            return null;
        }

        /**
         * Reports level 0.
         */
        public int getLevel() throws RemoteException {
            return 0;
        }

        public String getLevelFileContents() throws RemoteException {
            return null;
        }

        public String getLocalizedEventName() throws RemoteException {
            return null;
        }

        public String getOutOfMovesCurrency() throws RemoteException {
            return null;
        }

        public int getOutOfMovesPrice() throws RemoteException {
            return 0;
        }

        public String getPowerUpDescription(int nPowerUpID) throws RemoteException {
            return null;
        }

        public String getPowerUpName(int nPowerUpID) throws RemoteException {
            return null;
        }

        public int getRakeCost() throws RemoteException {
            return 0;
        }

        public int getRakePowerUpCount() throws RemoteException {
            return 0;
        }

        public int getRakeSaleQty() throws RemoteException {
            return 0;
        }

        public int getShovelCost() throws RemoteException {
            return 0;
        }

        public int getShovelPowerUpCount() throws RemoteException {
            return 0;
        }

        public int getShovelSaleQty() throws RemoteException {
            return 0;
        }

        public int getSoftCurrency() throws RemoteException {
            return 0;
        }

        public boolean isBombBoosterSelected() throws RemoteException {
            return false;
        }

        public boolean isCrystalBallBoosterSelected() throws RemoteException {
            return false;
        }

        public boolean isFireworkBoosterSelected() throws RemoteException {
            return false;
        }

        /**
         * loss, the three lifecycle calls and both tracking calls ignore their arguments and
         * return at once.
         */
        public void loss(int level, int moves) throws RemoteException {}

        public void onBackToGame() throws RemoteException {}

        public void onQuit() throws RemoteException {}

        public void onUnload() throws RemoteException {}

        public boolean showConfirmations() throws RemoteException {
            return false;
        }

        /**
         * Both spend methods return 0 and change nothing, whatever amount is passed.
         */
        public int spendHardCurrency(int nAmount) throws RemoteException {
            return 0;
        }

        public int spendSoftCurrency(int nAmount) throws RemoteException {
            return 0;
        }

        public void trackSpentHCForExtraMoves(int amount, int outOfMovesQty) throws RemoteException {}

        public void trackSpentHCForPowerUps(int amount, int outOfPowerUpQty) throws RemoteException {}

        /**
         * Ignores level, stars and score; a win reported to this implementation has no effect.
         */
        public void win(int level, int stars, int score) throws RemoteException {}
    }
}
