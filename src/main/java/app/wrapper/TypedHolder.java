/*
 * Bundles unrelated behaviours behind one class, where the final `kind` chosen at construction and
 * an untyped `target` decide what each method does. The Skein MAC methods (init, update, doFinal,
 * reset, getAlgorithmName, getMacSize) treat `target` as a SkeinState: init must run before
 * update, and reset returns to the state saved by init. Method g reads a Diffie-Hellman or
 * elliptic-curve public key from a stream. The menu and flow methods forward to objects held in
 * `target`, and k and l measure a child view's edges. Each method casts `target` to the type its
 * branch expects, so `kind` and `target` must be paired to match or a ClassCastException follows.
 */
package app.wrapper;

import android.content.ClipboardManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.S0_2;
import androidx.appcompat.widget.g0_2;
import androidx.appcompat.widget.t_2;
import androidx.appcompat.widget.z1_2;
import androidx.fragment.app.C_2;
import androidx.recyclerview.widget.G0_2;
import androidx.recyclerview.widget.f0_2;

import com.elnolix.android.files.coil.ViewClickTracker;
import com.elnolix.android.files.filelist.BreadcrumbLayout;
import com.elnolix.android.files.filelist.BreadcrumbListener;
import com.elnolix.android.files.provider.linux.LinuxPath;
import com.elnolix.app.filemanager.fragment.FileListFragment;
import com.elnolix.base.album.domain.usecase.WrappingCollector;
import com.elnolix.base.backup.R;
import com.elnolix.sdk.core.app.AppServiceHolder;
import com.elnolix.sdk.core.util.ClipboardUtils;

import cryptoparams.AsymmetricKey;
import cryptoparams.DhGroup;
import cryptoparams.DhPublicKey;
import cryptoparams.EcDomain;
import cryptoparams.EcPublicKey;
import cryptoparams.KeyParam;
import cryptoparams.SkeinConfig;
import app.filelist.FileItemViewHolder;
import hashsig.OneTimeKeyParams;
import helpers.ErrorHelper;
import menu.MenuCallback;
import menu.MenuModel;
import menu.PresenterCallback;
import menu.SubMenuModel;
import runtime.KotlinIntrinsics;
import skein.SkeinState;
import app.support2.AppUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.Hashtable;

import java8.nio.file.Path;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.m_2;

import org.bouncycastle.crypto.v_2;
import org.bouncycastle.crypto.w_2;

// Multi-purpose holder; which interface behaviour applies is selected by kind.
public class TypedHolder
    implements w_2, v_2, PresenterCallback, MenuCallback, g0_2, G0_2, coil.request.i_2, kotlinx.coroutines.flow.e_2 {
    /**
     * Picks the branch inside multi-kind methods; the constructors set 0, 2 or 7, or take any
     * value from the caller, and methods test 0, 1 and 3 with everything else falling to default.
     */
    public final int kind;
    /**
     * Untyped and reassignable; nothing checks it against `kind`, so the first cast in a called
     * method is where a mismatch shows up.
     */
    public Object target;


    /**
     * Checks a set of one-time public keys against params before storing what
     * ViewClickTracker.copyOf returns; a null params or null array fails with
     * NullPointerException.
     */
    public TypedHolder(OneTimeKeyParams params, byte[][] publicKeys) {
        kind = 7;
        if (params == null) {
            throw new NullPointerException("params == null");
        }
        // Nulls are checked before counts and lengths, so a null entry reports
        // NullPointerException even when the array also has the wrong size.
        for (int i = 0; i < publicKeys.length; i++) {
            if (publicKeys[i] == null) {
                throw new NullPointerException("publicKey byte array == null");
            }
        }
        // For example, with keyCount 67, an array of 66 entries is rejected here before any entry
        // length is looked at.
        if (publicKeys.length != params.keyCount) {
            throw new IllegalArgumentException("wrong publicKey size");
        }
        for (int j = 0; j < publicKeys.length; ++j) {
            if (publicKeys[j].length != params.keyLength) {
                throw new IllegalArgumentException("wrong publicKey format");
            }
        }
        target = ViewClickTracker.copyOf(publicKeys);
    }

    /**
     * Holder for the Skein MAC methods below: both sizes go unchanged to SkeinState, and
     * getMacSize and getAlgorithmName later read what it derives from them.
     */
    public TypedHolder(int typeSize, int hashSizeInBits) {
        this.kind = 0;
        target = new SkeinState(typeSize, hashSizeInBits);
    }

    public TypedHolder(int kind) {
        this.kind = kind;
        // Only kind 2 gets a Hashtable; other kinds leave `target` null until it is assigned
        // directly.
        if(kind != 2) {
            return;
        }

        // kind 2 collects Skein parameters keyed by type
        this.target = new Hashtable();
    }

    public TypedHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Hides a view, with setVisibility(8) being View.GONE: kind 0 hides the ImageView itself,
     * other kinds hide the holder's badge if it has one, otherwise its icon.
     */
    @Override
    public void a() {
        Object obj = target;


        switch (this.kind) {
            case 0:
                ((ImageView) obj).setVisibility(8);
                break;
            default:
            FileItemViewHolder thiz = (FileItemViewHolder) obj;
            if (thiz.badgeView == null) {
                thiz.iconView.setVisibility(8);
                return;
            } else {
                View badge = thiz.badgeView;
                if (badge != null) {
                    badge.setVisibility(8);
                }

            }
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menuModel, MenuItem item) {
        Object obj = target;
        boolean z = false;
        // Returns true only when the click is handled: kind 1 asks the ActionMenuView's listener
        // chain, other kinds handle the copy-path and open-in-new-task items of a breadcrumb menu
        // and return false for any other id.
        switch (this.kind) {
            case 1:
                t_2 itemClickListener = ((ActionMenuView) obj).l;
                if (itemClickListener != null && ((z1_2) itemClickListener).a.G.K()) {
                    z = true;
                }
                break;
            default:
                com.google.android.exoplayer2.t_2 clickListener = ((S0_2) obj).c;
                if (clickListener != null) {
                    // The click listener carries the layout in b and the path the menu was opened
                    // for in c.
                    BreadcrumbLayout layout = (BreadcrumbLayout) clickListener.b;
                    Path path = (Path) clickListener.c;

                    int id = item.getItemId();
                    if (id == R.id.action_copy_path) {
                        BreadcrumbListener listener = layout.listener;
                        if (listener == null) {
                            // The helper is expected to throw; if it returned, `throw null` still
                            // ends the branch with a NullPointerException.
                            KotlinIntrinsics.throwUninitializedPropertyAccessException("listener");
                            throw null;
                        }
                        C_2 fragment = (FileListFragment) listener;
                        ClipboardManager clipboardManager = (ClipboardManager) AppServiceHolder.clipboard.getValue();
                        String text;
                        // A LinuxPath is copied as a plain file-system path such as
                        // /storage/emulated/0/Download; any other path type is copied as its URI
                        // string.
                        if (path instanceof LinuxPath) {
                            text = path.toFile().getPath();
                        } else {
                            text = path.toUri().toString();
                        }
                        ClipboardUtils.copy(clipboardManager, text, fragment.X());
                        z = true;
                    } else if (id == R.id.action_open_in_new_task) {
                        // Only the listener's presence is checked here before the item is reported
                        // as handled.
                        if (layout.listener == null) {
                            KotlinIntrinsics.throwUninitializedPropertyAccessException("listener");
                            throw null;
                        }
                        z = true;
                    }
                }
        }
        return !z ? false : true;
    }

    @Override
    public void onCloseMenu(MenuModel menuModel, boolean closing) {
        // Closing a submenu also closes its root menu with close(false), then the close is passed
        // on to the target's own callback if one is set.
        if(menuModel instanceof SubMenuModel) {
            menuModel.rootMenu().close(false);
        }

        PresenterCallback temp2 = ((androidx.appcompat.widget.p_2) target).e;
        if(temp2 != null) {
            temp2.onCloseMenu(menuModel, closing);
        }
    }

    @Override
    public Object d(kotlinx.coroutines.flow.f_2 collector, kotlin.coroutines.d_2 continuation) {
        Object obj = I5.g_2.a;
        Object obj2 = target;

        // Collects for a flow: kind 0 passes the upstream flow in `target` a WrappingCollector
        // around the collector, kind 1 an m_2 around it, and any other kind emits `target` itself
        // as a single value; COROUTINE_SUSPENDED is passed through so the caller suspends, and any
        // other result is replaced by the value read from I5.g_2.a.
        switch (this.kind) {
            case 0: {
                Object result = ((kotlinx.coroutines.flow.e_2)obj2).d(new WrappingCollector(collector), continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = obj;
                }

                return result;
            }
            case 1: {
                Object result = ((kotlinx.coroutines.flow.e_2)obj2).d(new m_2(collector), continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = obj;
                }

                return result;
            }
            default: {
                Object result = collector.emit(obj2, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    result = obj;
                }

                return result;
            }
        }
    }

    @Override
    public int doFinal(byte[] out, int outOff) {
        return ((SkeinState) target).doFinal(out, outOff);
    }

    /**
     * Does nothing for every kind.
     */
    @Override
    public void e(int value) {}

    @Override
    public boolean onOpenSubMenu(MenuModel subMenu) {
        Object obj = target;
        // The target's own root menu is not handled here; for a real submenu the opening item's id
        // is recorded in y before the target's callback decides, and false is returned when there
        // is no callback.
        if(subMenu == ((androidx.appcompat.widget.p_2) obj).c) {
            return false;
        }

        ((androidx.appcompat.widget.p_2) obj).y = ((SubMenuModel) subMenu).item.itemId;
        PresenterCallback temp = ((androidx.appcompat.widget.p_2) obj).e;
        boolean result = false;
        if(temp != null) {
            result = temp.onOpenSubMenu(subMenu);
        }

        return result;
    }

    @Override
    public AsymmetricKey g(ByteArrayInputStream byteInput) throws IOException {
        // Kind 3 reads a Diffie-Hellman public value of the prime's byte length, e.g. a 2048-bit
        // prime gives (2048+7)/8 = 256 bytes; other kinds read an EC point whose leading tag byte
        // sets the length.
        switch (this.kind) {
            case 3: {
                int sigLen = (((DhGroup)target).prime.bitLength() + 7) / 8;
                byte[] sigBytes = new byte[sigLen];
                AppUtils.readFully(byteInput, sigBytes, 0, sigLen);
                // Sign 1 keeps a value whose top bit is set positive instead of reading it as
                // two's complement.
                return new DhPublicKey(new BigInteger(1, sigBytes), ((DhGroup)target));
            }

            default: {
                // read() returns -1 at end of stream, which falls to the default case and reports
                // "0x-1".
                int pointTag = byteInput.read();
                if (pointTag == 0) {
                    throw new IOException("Sender's public key invalid.");
                }
                byte[] encoding;

                // Tags follow the SEC 1 / X9.62 point formats: for a 256-bit field a compressed
                // point is (256+7)/8 + 1 = 33 bytes and an uncompressed or hybrid point 32*2 + 1 =
                // 65 bytes.
                switch (pointTag) {
                    case 2:
                    case 3:
                        // compressed point: x only
                        encoding = new byte[(((EcDomain)target).curve.fieldSize() + 7) / 8 + 1];

                        break;
                    case 4:
                    case 6:
                    case 7:
                        // uncompressed or hybrid point: x and y
                        encoding = new byte[(((EcDomain)target).curve.fieldSize() + 7) / 8 * 2 + 1];

                        break;
                    default:
                        throw new IOException("Sender's public key has invalid point encoding 0x" + Integer.toString(pointTag, 16));
                }

                // The tag byte stays at the front because decodePoint receives the whole encoding,
                // and only the remaining bytes come from the stream.
                encoding[0] = (byte)pointTag;
                AppUtils.readFully(byteInput, encoding, 1, encoding.length - 1);
                return new EcPublicKey(((EcDomain)target).curve.decodePoint(encoding), ((EcDomain)target));
            }
        }
    }

    @Override
    public String getAlgorithmName() {
        // Builds the name from sizes in bits: a 64-byte block and 32-byte output give
        // "Skein-MAC-512-256".
        StringBuilder builder = new StringBuilder("Skein-MAC-");
        int bytes = ((SkeinState)target).cipher.blockSize;
        builder.append(bytes * 8);
        builder.append("-");
        bytes = ((SkeinState)target).outputSize;
        builder.append(bytes * 8);
        return builder.toString();
    }

    @Override
    public int getMacSize() {
        // In bytes, the same value getAlgorithmName multiplies by 8.
        return ((SkeinState)target).outputSize;
    }

    @Override
    public void h(int value) {}

    @Override
    public void init(org.bouncycastle.crypto.h_2 params) {
        // type key under which the MAC key is stored
        Integer keyType = 0;
        SkeinConfig config;
        // A SkeinConfig is used as given; a KeyParam has its key wrapped into a new config under
        // type key 0; any other parameter type is rejected with a description of what was passed.
        if(params instanceof SkeinConfig) {
            config = (SkeinConfig) params;
        }
        else {
            if (!(params instanceof KeyParam)) {
                String errMsg = ErrorHelper.describe(params, "Invalid parameter passed to Skein MAC init - ");
                throw new IllegalArgumentException(errMsg);
            }
            // A kind-2 holder is created only for its Hashtable, which becomes the new config's
            // parameter table.
            TypedHolder builder = new TypedHolder(2);
            byte[] key = ((KeyParam)params).key;
            if (key == null) {
                throw new IllegalArgumentException("Parameter value must not be null.");
            }

            ((Hashtable)builder.target).put(keyType, key);
            Hashtable parameters = (Hashtable)builder.target;
            config = new SkeinConfig();
            config.parameters = parameters;
        }

        // Whichever way the config was obtained, it must hold a byte[] under key 0; a non-byte[]
        // value there throws ClassCastException instead.
        if ((byte[]) config.parameters.get(keyType) == null) {
            throw new IllegalArgumentException("Skein MAC requires a key parameter.");
        }
        ((SkeinState)target).init(config);
    }

    /**
     * Does nothing for every kind.
     */
    @Override
    public void j(int value, float fraction) {}

    // End edge of the child including decoration insets and margin.
    public int k(View view) {
        // Kind 0 measures horizontally, other kinds vertically; e.g. right 100, decoration inset 8
        // and right margin 4 give 112.
        switch (this.kind) {
            case 0: {
                ViewGroup.MarginLayoutParams layoutParams = (f0_2) view.getLayoutParams();
                return view.getRight() + ((f0_2) view.getLayoutParams()).b.right + layoutParams.rightMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams layoutParams = (f0_2) view.getLayoutParams();
                return view.getBottom() + ((f0_2) view.getLayoutParams()).b.bottom + layoutParams.bottomMargin;
            }
        }
    }

    // Start edge of the child including decoration insets and margin.
    public int l(View view) {
        // Mirror of k: left 20, decoration inset 8 and left margin 4 give 8, so the result can
        // drop below the parent's padding or be negative.
        switch (this.kind) {
            case 0: {
                ViewGroup.MarginLayoutParams layoutParams = (f0_2) view.getLayoutParams();
                return view.getLeft() - ((f0_2) view.getLayoutParams()).b.left - layoutParams.leftMargin;
            }
            default: {
                ViewGroup.MarginLayoutParams layoutParams = (f0_2) view.getLayoutParams();
                return view.getTop() - ((f0_2) view.getLayoutParams()).b.top - layoutParams.topMargin;
            }
        }
    }

    @Override
    public void onMenuModeChange(MenuModel menuModel) {
        Object obj = target;

        // Only kind 1 forwards mode changes, to the ActionMenuView's callback when one is set.
        switch (this.kind) {
            case 1: {
                MenuCallback callback = ((ActionMenuView)obj).g;
                if(callback != null) {
                    callback.onMenuModeChange(menuModel);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void reset() {
        Object obj = target;
        // Copies the state saved in initialState back into chain and restarts UBI processing, so
        // later updates start over with the same key without calling init again.
        System.arraycopy(((SkeinState)obj).initialState, 0, ((SkeinState)obj).chain, 0, ((SkeinState)obj).chain.length);
        ((SkeinState)target).ubiInit(48);
    }

    @Override
    public void update(byte in) {
        Object obj = target;
        ((SkeinState)obj).singleByte[0] = in;
        // ubi is null until init has run, so updating before init throws instead of hashing.
        if(((SkeinState)obj).ubi != null) {
            ((SkeinState)obj).ubi.update(((SkeinState)obj).singleByte, 0, 1, ((SkeinState)obj).chain);
            return;
        }

        throw new IllegalArgumentException("Skein engine is not initialised.");
    }

    @Override
    public void update(byte[] in, int inOff, int len) {
        Object obj = target;
        // Same init-before-update rule as the single-byte form; the bytes in is[inOff, inOff+len)
        // are fed straight through with the current chain state.
        if(((SkeinState)obj).ubi != null) {
            ((SkeinState)obj).ubi.update(in, inOff, len, ((SkeinState)obj).chain);
            return;
        }

        throw new IllegalArgumentException("Skein engine is not initialised.");
    }
}
