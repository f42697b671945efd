// The activity-result contract the settings screen picks an avatar with (a content type in, a Uri out), under the
// name the recovered code uses.
package g

import androidx.activity.result.contract.ActivityResultContracts

@Suppress("UNUSED_PARAMETER")
class d_2(multiple: Boolean) : ActivityResultContracts.GetContent()
