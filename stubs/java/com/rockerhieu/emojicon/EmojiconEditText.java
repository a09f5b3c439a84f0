/* Stand-in for rockerhieu's emojicon EmojiconEditText (not served): a platform EditText; emoji are left to the platform's font instead of being swapped for images. */
package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiconEditText extends EditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
