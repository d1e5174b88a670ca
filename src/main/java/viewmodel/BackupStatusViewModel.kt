/** State of one backup run that outlives the status screen's views: the paths, the job and its totals. */
package viewmodel

import androidx.lifecycle.ViewModel
import com.elnolix.app.filemanager.entity.PathWrapper

class BackupStatusViewModel : ViewModel() {
    /** Source folder and the named destination folder, from the screen's arguments. */
    var pathWrapper: PathWrapper? = null

    /** Id of the running copy job; 0 while none was started. */
    var jobId: Int = 0

    /** Number of files the job will copy, once its scan is done. */
    var progress: Int = 0

    /** Formatted size the destination lacks, shown by the no-space failure. */
    var neededSpace: String = ""
}
