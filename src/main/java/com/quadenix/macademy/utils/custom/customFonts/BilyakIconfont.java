/*
 * Supplies a custom icon font to the Iconics library by pairing each constant of the nested Icon
 * enum with one glyph character of a bundled font resource. The outer class answers Iconics
 * lookups: it resolves names to icons, lists and maps icon names to characters, and loads the font
 * once into a static Typeface shared by all instances. Each Icon constant reaches the font through
 * one lazily created instance of the outer class. The character map and the typeface are both
 * built on first use and then reused.
 */
package com.quadenix.macademy.utils.custom.customFonts;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.quadenix.macademy.R;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;

public class BilyakIconfont implements ITypeface {
    private static Typeface typeface = null;
    private static HashMap<String, Character> mChars = null;

    @Override
    public IIcon getIcon(String key)
    {
        // Enum.valueOf needs the exact constant name including the leading underscore, e.g.
        // "_search", and throws IllegalArgumentException for any other key.
        return BilyakIconfont.Icon.valueOf(key);
    }

    @Override
    public HashMap<String, Character> getCharacters()
    {
        // The map is filled on the first call and then returned as is, so it lists every enum
        // constant by name, e.g. "_eye" maps to '0'.
        if (mChars == null)
        {
            HashMap<String, Character> aChars = new HashMap<String, Character>();
            for (BilyakIconfont.Icon icon : BilyakIconfont.Icon.values())
            {
                aChars.put(icon.name(), icon.character);
            }
            // The map is assigned only after it is completely built, so the static field never
            // holds a partly filled map.
            mChars = aChars;
        }
        return mChars;
    }

    @Override
    public int getIconCount()
    {
        // Reads the cached map, so it relies on getCharacters having filled mChars before this is
        // called.
        return mChars.size();
    }

    @Override
    public Collection<String> getIcons()
    {
        // Builds a new list on every call, in enum declaration order.
        Collection<String> icons = new LinkedList<String>();
        for (BilyakIconfont.Icon icon : BilyakIconfont.Icon.values())
        {
            icons.add(icon.name());
        }
        return icons;
    }

    @Override
    public String getMappingPrefix()
    {
        return "001";
    }

    @Override
    public String getFontName() {
        return "BilyakIconfont";
    }

    @Override
    public String getVersion() {
        return "001";
    }

    @Override
    public String getAuthor() {
        return "";
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getLicense() {
        return "";
    }

    @Override
    public String getLicenseUrl() {
        return "";
    }

    @Override
    public Typeface getTypeface(Context context)
    {
        //if the font can't be loaded this typeface will be "null"!!!
        //so better check if typeface == null before doing any operation with it
        if (typeface == null)
        {
            try {
                // Only a successful load is stored; if loading throws, the field stays null and
                // the next call tries again.
                typeface = ResourcesCompat.getFont(context,R.font.fntbilyakapp);
            } catch (Exception e)
            {
                return null;
            }
        }
        return typeface;
    }

    /**
     * Each constant names one glyph and stores the character that draws it in the font, e.g.
     * _search is 'A' and _eye_slash is '1'.
     */
    public enum Icon implements IIcon {
        _back('a'),
        _calendar('b'),
        _catalog('c'),
        _categories('d'),
        _checkbox('e'),
        _checkbox_selected('f'),
        _course('g'),
        _cross('h'),
        _logout('i'),
        _location('j'),
        _instagram('k'),
        _faqs('l'),
        _facebook('m'),
        _email('n'),
        _downloaded('o'),
        _download('p'),
        _down('q'),
        _delete('r'),
        _dashboard('s'),
        _menu('t'),
        _my_courses('u'),
        _my_teachers('v'),
        _next('w'),
        _next_rounded('x'),
        _plus('y'),
        _plus_circle('z'),
        _search('A'),
        _settings('B'),
        _share('C'),
        _star_full('D'),
        _star_half('E'),
        _sync('F'),
        _sync_2('G'),
        _teacher_announcements('H'),
        _teacher_queries('I'),
        _twitter('J'),
        _up('K'),
        _video('L'),
        _virtual_classroom('M'),
        _announcements('N'),
        _menu_dots('O'),
        _linkedin('P'),
        _language('Q'),
        _all_teachers('R'),
        _ask_a_question('S'),
        _certificate('T'),
        _expertise('U'),
        _copy('V'),
        _profile('W'),
        _profile_2('X'),
        _lock('Y'),
        _erase_offline_data('Z'),
        _eye('0'),
        _eye_slash('1');


        char character;

        Icon(char character)
        {
            this.character = character;
        }

        // should remain this instance to reuse existing fonts we already loaded and prevent loading the same font again and again
        private static ITypeface typeface;


        @Override
        public String getFormattedName()
        {
            // Wraps the constant name in braces, e.g. "{_back}", which is the form used to write
            // the icon inside text.
            return "{" + name() + "}";
        }

        @Override
        public char getCharacter()
        {
            return character;
        }

        @Override
        public String getName()
        {
            return name();
        }

        @Override
        public ITypeface getTypeface()
        {
            // Creates the shared font descriptor on first use; every constant then returns that
            // same instance.
            if (typeface == null)
            {
                typeface = new BilyakIconfont();
            }
            return typeface;
        }
    }
}
