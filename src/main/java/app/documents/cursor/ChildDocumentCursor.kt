/*
 * Opens a cursor over the child documents of a document-tree path and ties it to this provider
 * cursor's lifetime. The init block resolves the path to a document id, queries the children URI
 * and registers an observer on the result. onClose undoes both. A resolver failure in either step
 * becomes a file-system exception that carries the path text.
 */
package app.documents.cursor

import android.database.Cursor
import android.provider.DocumentsContract
import com.elnolix.android.files.provider.common.ProviderCursor
import com.elnolix.android.files.provider.content.resolver.ResolverException
import com.elnolix.android.files.provider.document.DocumentPath
import com.elnolix.android.files.provider.document.resolver.DocumentResolver
import observer.ChildDocumentObserver

internal class ChildDocumentCursor internal constructor(path: DocumentPath, cursorId: Long) : ProviderCursor(cursorId) {
    private val cursor: Cursor
    private val observer = ChildDocumentObserver(this, handler.value, 3)

    init {
        val documentId = try {
            DocumentResolver.toDocumentId(path)
        } catch (e: ResolverException) {
            throw e.toFileSystemException(path.toString())
        }
        val uri = DocumentsContract.buildChildDocumentsUriUsingTree(path.treeUri, documentId)
        cursor = try {
            DocumentResolver.query(uri, arrayOf())
        } catch (e: ResolverException) {
            throw e.toFileSystemException(path.toString())
        }
        cursor.registerContentObserver(observer)
    }

    override fun onClose() {
        // The observer is removed before the cursor is closed, the reverse of the order in init.
        cursor.unregisterContentObserver(observer)
        cursor.close()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
