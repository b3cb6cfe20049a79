/*
 * Factory PHChoiceList calls for each missing row; each result must also be a View.
 */
package com.zalterix.baseic_ui_frame.choice;

import com.zalterix.baseic_ui_frame.choice.itemview.PHIChoiceItemView;

/**
 * 描    述：构造ItemView的接口
 */
public interface PHIChoiceItemViewCreator {
    PHIChoiceItemView createChoiceItemView();
}
