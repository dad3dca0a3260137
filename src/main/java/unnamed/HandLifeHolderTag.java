package unnamed;

/**
 * Tag type of HandLifeViewHolder's second constructor; callers pass null.
 */
public class HandLifeHolderTag {
}
