package in.myinnos.alphabetsindexfastscrollrecycler.utilities_fs;

/**
 * Maps list positions to index sections and back, with the sections given as RVIndex entries.
 */
public interface CustomSectionIndexer {

    /**
     * Gets the section for the given position in the list.
     *
     * @param position the position in the list
     * @return the corresponding section
     */
    int getCustomSectionForPosition(int position);

    /**
     * Gets the position for the given section index.
     *
     * @param section the section index
     * @return the position where the section starts
     */
    int getPositionForCustomSection(int section);

    /**
     * Returns the sections of the index.
     *
     * @return an array containing all the sections
     */
    RVIndex[] getRVIndexSections();
}
