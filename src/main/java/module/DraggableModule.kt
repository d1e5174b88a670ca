package module

/** Marks an adapter whose items can be dragged to new positions (the album grids implement it; it adds no members). */
interface DraggableModule
