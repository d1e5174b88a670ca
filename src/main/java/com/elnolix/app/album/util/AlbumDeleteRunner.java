/*
 * Listens for a delete file job and, on success, launches a coroutine in the bottom bar
 * component's scope. That coroutine runs deleteFileItemsOnSuccess with the stored callback and
 * item list. Because the component's scope is MainScope, the follow-up runs on the main
 * dispatcher.
 */
package com.elnolix.app.album.util;

import java.util.ArrayList;
import java.util.List;

import com.elnolix.android.files.filejob.DeleteFileJob;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AlbumDeleteRunner implements DeleteFileJob.Listener {
   public final AlbumBottomViewComponent bottomComponent;
   public final Function0<kotlin.Unit> onDeleteSuccess;
   /**
    * Raw list of the items in the delete, handed on unchanged to the success routine.
    */
   public final List items;

   public AlbumDeleteRunner(AlbumBottomViewComponent bottomComponent, Function0<kotlin.Unit> onDeleteSuccess, List items) {
      this.bottomComponent = bottomComponent;
      this.onDeleteSuccess = onDeleteSuccess;
      this.items = items;
   }

   @Override
   public final void onDeleteSuccess() {
      // EmptyCoroutineContext adds nothing, so the coroutine takes the component's MainScope
      // context. CoroutineStart.DEFAULT schedules it right away. The coroutine is not stored in
      // any job field, so cancelJobs does not reach it.
      BuildersKt.launch(this.bottomComponent, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DeleteFileItemsSuccessCoroutineKt.deleteFileItemsOnSuccess(this.onDeleteSuccess, this.items, continuation));
   }
}
