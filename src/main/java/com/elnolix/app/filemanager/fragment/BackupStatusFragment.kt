/** The backup status screen that BackupStatusActivity hosts; its views and states are not written yet. */
package com.elnolix.app.filemanager.fragment

import androidx.fragment.app.Fragment

class BackupStatusFragment : Fragment()
