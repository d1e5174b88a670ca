package com.elnolix.android.files.filejob

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.elnolix.app.filemanager.R

/**
 * The copy-conflict dialog: an editable name for the copied file and, under it, a suggested name
 * (argument target_file_name) that fills the name field when clicked.
 */
class FileJobConflictDialogFragment : AppCompatDialogFragment() {

    class Binding(val root: LinearLayout, val nameEdit: EditText, val suggestionText: TextView)

    lateinit var binding: Binding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val targetFileName = arguments?.getString("target_file_name").orEmpty()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val nameEdit = EditText(context).apply { setSingleLine() }
        val suggestionText = TextView(context).apply {
            text = targetFileName
            setOnClickListener(FileItemClickListener(0, this@FileJobConflictDialogFragment, targetFileName))
        }
        root.addView(nameEdit)
        root.addView(suggestionText)
        binding = Binding(root, nameEdit, suggestionText)
        return AlertDialog.Builder(context)
            .setView(root)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
    }
}
