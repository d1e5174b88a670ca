package com.elnolix.base.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.elnolix.base.common.activity.BottomSheetContainerFragment;
import com.elnolix.kernel.util.DialogWithIconUtil;
import com.elnolix.kernel.util.DialogsKt;
import com.elnolix.sdk.widget.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.router.AppContextHolder;
import kotlin.Unit;

/** The kernel's message and icon dialogs and the bottom sheet fragment host. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KernelDialogsTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        AppContextHolder.INSTANCE.setApplication(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void showDialogWithOneButton() {
        AtomicReference<AlertDialog> clicked = new AtomicReference<>();
        AlertDialog dialog = DialogsKt.showDialog(activity, "Title", "Message", true, d -> { clicked.set(d); return Unit.INSTANCE; }, null);
        assertTrue(dialog.isShowing());
        assertEquals("Title", ((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());
        assertEquals("Message", ((TextView) dialog.findViewById(R.id.dialogMessage)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialogNegativeButton).getVisibility());
        TextView positive = dialog.findViewById(R.id.dialogPositiveButton);
        assertEquals(activity.getString(R.string.ok), positive.getText().toString());
        positive.performClick();
        assertEquals(dialog, clicked.get());
    }

    @Test
    public void iconDialogNumbersSeveralDescriptions() {
        ArrayList<DialogWithIconUtil.DescBean> descs = new ArrayList<>();
        descs.add(new DialogWithIconUtil.DescBean("Insert card now", "card"));
        descs.add(new DialogWithIconUtil.DescBean("Hold it still", null));
        AtomicReference<Boolean> dismissed = new AtomicReference<>(false);
        AlertDialog dialog = DialogWithIconUtil.INSTANCE.createDialog(activity, android.R.drawable.ic_dialog_info, "Scan",
                descs, "Go", "Back", d -> Unit.INSTANCE, null, () -> { dismissed.set(true); return Unit.INSTANCE; }, null, 16f, true);
        assertTrue(dialog.isShowing());
        LinearLayout container = dialog.findViewById(R.id.content_container);
        assertEquals(2, container.getChildCount());
        assertEquals("2.", ((TextView) container.getChildAt(1).findViewById(R.id.serial_num)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialogNegativeButton).getVisibility());
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dismissed.get());
    }

    @Test
    public void bottomSheetHostsTheNamedFragment() {
        Bundle args = new Bundle();
        args.putString(BottomSheetContainerFragment.ARG_FRAGMENT_CLASS, Fragment.class.getName());
        BottomSheetContainerFragment sheet = new BottomSheetContainerFragment();
        sheet.setArguments(args);
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.requireDialog().isShowing());
        assertEquals(Fragment.class, sheet.getChildFragmentManager()
                .findFragmentById(com.elnolix.base.common.R.id.fragment_host_container).getClass());
    }
}
