// Compose's LazyListState under the name the recovered code uses.
package list

typealias StatusListState = androidx.compose.foundation.lazy.LazyListState
