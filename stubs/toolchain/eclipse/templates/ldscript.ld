/* Stand-in for the FT90x toolchain linker script template eclipse/templates/ldscript.ld. */
