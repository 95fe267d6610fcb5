# Stand-in for the FT32 gdb init file of the FT90x toolchain.
