// Stand-in for the vanniktech emoji-google artifact (not served): no image sets, emoji stay system font text.
package com.vanniktech.emoji.google;

import com.vanniktech.emoji.Emoji;
import com.vanniktech.emoji.EmojiCategory;
import com.vanniktech.emoji.EmojiProvider;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class GoogleEmojiProvider implements EmojiProvider {
    /** The library wants at least one category with one emoji. */
    private static final Emoji SMILE = new Emoji() {
        @Override
        public Emoji getBase() {
            return this;
        }

        @Override
        public String getUnicode() {
            return new String(Character.toChars(0x1F600));
        }

        @Override
        public List<String> getShortcodes() {
            return Collections.singletonList("grinning");
        }

        @Override
        public List<Emoji> getVariants() {
            return Collections.emptyList();
        }
    };

    private static final EmojiCategory SMILEYS = new EmojiCategory() {
        @Override
        public List<Emoji> getEmojis() {
            return Collections.singletonList(SMILE);
        }

        @Override
        public Map<String, String> getCategoryNames() {
            return Collections.singletonMap("en", "Smileys");
        }
    };

    @Override
    public EmojiCategory[] getCategories() {
        return new EmojiCategory[]{SMILEYS};
    }

    @Override
    public void release() {
    }
}
