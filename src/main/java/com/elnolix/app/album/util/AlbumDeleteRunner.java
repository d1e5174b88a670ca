package com.elnolix.app.album.util;

import java.util.ArrayList;
import java.util.List;

import p1.y_2;

/**
 * Holds the delete-success callback and its items so the success step can run later through the
 * bottom component.
 */
public final class AlbumDeleteRunner {
   public final AlbumBottomViewComponent bottomComponent;
   public final R5.a_2 onDeleteSuccess;
   public final List items;

   public AlbumDeleteRunner(AlbumBottomViewComponent bottomComponent, R5.a_2 onDeleteSuccess, ArrayList items) {
      this.bottomComponent = bottomComponent;
      this.onDeleteSuccess = onDeleteSuccess;
      this.items = items;
   }

   public final void onDeleteSuccess() {
      // The block gets the success callback and the same items list. It is handed to the bottom
      // component rather than run inline.
      AlbumBottomViewComponent$execDeleteFileItems$3$onDeleteSuccess$1 block = new AlbumBottomViewComponent$execDeleteFileItems$3$onDeleteSuccess$1(this.onDeleteSuccess, this.items, null);
      y_2.G0(this.bottomComponent, null, null, block, 3);
   }
}
