/*
 * Collects the menu through chained calls. Each section adds an icon entry and becomes the current
 * section. Each subsection records a fragment class, keyed by its simple name, against the current
 * section's left button slot, and against a right submenu id when an icon is given. Subsections
 * attach to whichever section was added last. The build methods return the collections the builder
 * keeps filling, so later calls still change what a caller holds.
 */
package com.galdezo.goldenmanager.menu;

import com.galdezo.goldenmanager.R;
import com.galdezo.goldenmanager.menu.model.MenuPositionLeft;
import com.galdezo.goldenmanager.menu.model.MenuPositionRight;
import com.galdezo.goldenmanager.model.pojos.menu.MenuIconData;
import com.galdezo.goldenmanager.model.pojos.menu.MenuSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuBuilder {

    /**
     * Indexed by currentSection, so only the first nine sections can take subsections; a
     * subsection under a tenth section indexes past the end and throws.
     */
    private static final int[] leftButtonPositions = {R.id.menu_position_0, R.id.menu_position_1, R.id.menu_position_2,
            R.id.menu_position_3, R.id.menu_position_4, R.id.menu_position_5,
            R.id.menu_position_6, R.id.menu_position_7, R.id.menu_position_8};

    private List<MenuIconData> menuIconData = new ArrayList<>();

    private Map<String, MenuPositionLeft> sections = new HashMap<>();

    private Map<String, MenuPositionRight> subsections = new HashMap<>();

    /**
     * Zero-based index of the last section added; -1 until the first addSection, which
     * addSubsection checks so it can reject a subsection that has no section.
     */
    private int currentSection = -1;

    private MenuSection currentMenuSection = null;

    public MenuBuilder addSection(MenuSection menuSection, int sectionTitle, int sectionIcon) {
        addMenuIconData(menuSection, sectionTitle, sectionIcon);
        currentSection += 1;
        currentMenuSection = menuSection;
        return this;
    }

    /**
     * When the condition is false, the current section stays the previous one, so any plain
     * addSubsection that follows attaches there.
     */
    public MenuBuilder addSectionIf(boolean condition, MenuSection menuSection, int sectionTitle, int sectionIcon) {
        return condition ? addSection(menuSection, sectionTitle, sectionIcon) : this;
    }

    public MenuBuilder addSectionIf(boolean condition, MenuSection menuSection, Class<?> clazz, int sectionTitle, int sectionIcon) {
        return condition ? addSection(menuSection, clazz, sectionTitle, sectionIcon) : this;
    }

    /**
     * Registers the fragment as the section's own screen: icon -1 keeps it out of the right-hand
     * map, and false leaves the icon entry unmarked as having subsections.
     */
    public MenuBuilder addSection(MenuSection menuSection, Class<?> clazz, int sectionTitle, int sectionIcon) {
        final MenuBuilder menuBuilder = addSection(menuSection, sectionTitle, sectionIcon);
        return menuBuilder.addSubsection(clazz, -1, false);
    }

    public MenuBuilder addSubsection(Class<?> clazz, int menuIcon) {
        return addSubsection(clazz, menuIcon, true);
    }

    public MenuBuilder addSubsectionIf(boolean condition, Class<?> clazz, int menuIcon) {
        return condition ? addSubsection(clazz, menuIcon) : this;
    }

    private MenuBuilder addSubsection(Class<?> clazz, int menuIcon, boolean hasSubsections) {
        if (currentSection == -1) {
            throw new IllegalStateException("MenuBuilder: cannot add a subsection without adding a section first");
        }
        add(sections, clazz, leftButtonPositions[currentSection], currentMenuSection);
        if (menuIcon != -1) {
            addRight(subsections, clazz, menuIcon);
        }
        if (hasSubsections) {
            currentMenuHasSubsections();
        }
        return this;
    }

    public Map<String, MenuPositionLeft> buildSections() {
        return sections;
    }

    public Map<String, MenuPositionRight> buildSubsections() {
        return subsections;
    }

    public List<MenuIconData> buildMenuIconData() {
        return menuIconData;
    }

    private static void add(Map<String, MenuPositionLeft> map, Class<?> clazz, int menuPosition, MenuSection menuSection) {
        // A second class with the same simple name replaces the earlier entry.
        map.put(clazz.getSimpleName(), new MenuPositionLeft(menuPosition, menuSection));
    }

    private void addMenuIconData(MenuSection menuSection, int sectionTitle, int sectionIcon) {
        menuIconData.add(new MenuIconData(menuSection, sectionTitle, sectionIcon));
    }

    /**
     * The last icon entry is always the current section, since only addSection appends to
     * menuIconData.
     */
    private void currentMenuHasSubsections() {
        menuIconData.get(menuIconData.size() - 1).setHasSubsections(true);
    }

    private static void addRight(Map<String, MenuPositionRight> map, Class<?> clazz, int menuPosition) {
        map.put(clazz.getSimpleName(), new MenuPositionRight(menuPosition));
    }
}
